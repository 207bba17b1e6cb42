// Stand-in for romandanylyk's PageIndicatorView library (not served by Maven Central): keeps the page count and the
// selected page; draws one dot a page, the selected one filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private int radiusPx;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(6);
    }

    public void setAnimationType(AnimationType type) {
    }

    /** The dots' radius in dp. */
    public void setRadius(int radiusDp) {
        radiusPx = (int) (radiusDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    /** The page being scrolled to and how far; past half way it is the selected page. */
    public void setProgress(int selectingPosition, float progress) {
        selection = progress > 0.5f ? selectingPosition + 1 : selectingPosition;
        if (count > 0) selection = Math.floorMod(selection, count);
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selection ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(radiusPx * (3 * i + 1.5f), getHeight() / 2f, radiusPx, paint);
        }
    }
}
