/*
 * Keeps one selected index into an adapter and paints visibleItemCount equal rows around it, using
 * one shared paint whose size and colour are reset for each row. Every index passes through
 * normalize, which wraps modulo the item count under circulation and clamps otherwise. A gesture
 * records the finger's y and the selection on down, recomputes the selection from that record on
 * each move, and notifies the listener on up. With no items, nothing is drawn and touches are
 * refused.
 */
package net.jalvatec.common.view.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import net.jalvatec.common.picker.adapter.base.PickerAdapter;

/**
 * A wheel of items: the visible rows around the selected one, which sits in the middle between the
 * center decoration's lines in the large text size. Dragging moves the selection a row for each row's
 * height dragged; a tap on a row selects it. The listener hears the user's choices.
 */
public class PickerView<T> extends View {
    private PickerAdapter<T> adapter;
    private OnItemSelectedListener listener;
    private PickerDecoration centerDecoration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize = sp(14), largeTextSize = sp(18);
    private int textColor, selectedTextColor;
    /**
     * With 5, the middle row is index 2 and two rows show on each side; an even count shows one
     * more row above than below.
     */
    private int visibleItemCount = 5;
    private boolean circulation;
    private int selectedPosition;
    private float downY;
    private int downPosition;
    private boolean dragged;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(PickerAdapter<T> adapter) {
        this.adapter = adapter;
        // Clamps the old selection into the new range even when circulation is on: 7 with 3 items
        // becomes 2, and an empty adapter gives 0.
        selectedPosition = Math.max(0, Math.min(selectedPosition, adapter.getItemCount() - 1));
        invalidate();
    }

    public void setOnSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCenterDecoration(PickerDecoration decoration) {
        this.centerDecoration = decoration;
    }

    /** The sizes of the other rows' text and of the selected row's, in sp. */
    public void setTextSizes(int textSize, int largeTextSize) {
        this.textSize = sp(textSize);
        this.largeTextSize = sp(largeTextSize);
    }

    /** The colours of the selected row's text and of the other rows'. */
    public void setTextColors(int selectedTextColor, int textColor) {
        this.selectedTextColor = selectedTextColor;
        this.textColor = textColor;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    /** Whether the wheel runs on from the last item to the first. */
    public void setIsCirculation(boolean circulation) {
        this.circulation = circulation;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Moves the selection without telling the listener. */
    public void setSelectedPosition(int position) {
        selectedPosition = normalize(position);
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int normalize(int position) {
        int count = count();
        if (count == 0) return 0;
        // The second modulo lifts negatives into range: -1 with 5 items gives ((-1 % 5) + 5) % 5 =
        // 4, the last item.
        if (circulation) return ((position % count) + count) % count;
        return Math.max(0, Math.min(position, count - 1));
    }

    private float rowHeight() {
        return (float) getHeight() / visibleItemCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count() == 0) return;
        float row = rowHeight();
        int middle = visibleItemCount / 2;
        for (int i = 0; i < visibleItemCount; i++) {
            // Row i shows the item i - middle places from the selection: with selection 0 and 5
            // rows, positions -2 to 2.
            int position = selectedPosition + i - middle;
            if (!circulation && (position < 0 || position >= count())) continue;
            boolean selected = i == middle;
            paint.setTextSize(selected ? largeTextSize : textSize);
            paint.setColor(selected ? selectedTextColor : textColor);
            // Ascent is negative, so subtracting half of descent plus ascent drops the baseline
            // below the row's midpoint and centres the glyphs vertically.
            float baseline = row * i + row / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(normalize(position))), getWidth() / 2f, baseline, paint);
        }
        if (centerDecoration != null) {
            centerDecoration.draw(canvas, 0, row * middle, getWidth(), row * (middle + 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = selectedPosition;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up makes the difference positive and moves to later items; with 100px
                // rows, 160px up rounds to 2.
                int rows = Math.round((downY - event.getY()) / rowHeight());
                if (rows != 0) dragged = true;
                // Relative to downPosition, so each move replaces the last move's result instead
                // of adding to it.
                setSelectedPosition(downPosition + rows);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // A tap's row index minus middle is the offset: with 5 rows of 100px, y = 420
                    // is row 4, so the selection moves 2 forward.
                    setSelectedPosition(selectedPosition + (int) (event.getY() / rowHeight()) - visibleItemCount / 2);
                }
                if (listener != null) listener.onItemSelected(listener, selectedPosition);
                return true;
        }
        // ACTION_CANCEL falls through here, so a cancelled drag keeps the selection it reached
        // without notifying the listener.
        return super.onTouchEvent(event);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
