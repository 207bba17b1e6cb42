/*
 * Text view that shows a millisecond count formatted by ContentHelper.formatTime. Every
 * constructor applies the app typeface from UiHelper, except in the layout editor preview.
 */
package net.jalvatec.ui.view.player;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.UiHelper;

public class TwTimer extends AppCompatTextView {
    public TwTimer(Context context) {
        super(context);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public TwTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public TwTimer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Takes milliseconds; DirectTwPlayer passes player positions, durations and seek-bar progress,
     * all in ms.
     */
    public void setTimeText(long progressMiliSeconds) {
        setText(ContentHelper.formatTime(progressMiliSeconds));
    }

    private void applyFont() {
        Typeface typeface = UiHelper.getTypeface(getContext());
        this.setTypeface(typeface);
    }
}
