/*
 * Draws two lines with one anti-aliased paint across a box, one along its top edge and one along
 * its bottom. Callers set the colour, and a width in dp that is turned into pixels with the
 * context's display metrics at the moment it is set.
 */
package net.jalvatec.common.view.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/** The lines above and below a picker's selected row. */
public class PickerDecoration {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerDecoration(Context context) {
        this.context = context;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** The lines' width in dp. */
    public void setLineWidth(float width) {
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics()));
    }

    public void draw(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawLine(left, top, right, top, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }
}
