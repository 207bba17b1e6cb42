package net.jalvatec.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Only the attribute constructor exists, so create this from a layout.
 */
public class SeekBar extends android.widget.SeekBar {

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Touch input is ignored; the progress is set only from code.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
