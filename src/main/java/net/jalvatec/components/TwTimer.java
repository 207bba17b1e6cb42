/*
 * Text view that shows a duration given in milliseconds, formatted by Utils.convertMsecToText, in
 * the shared TwSingleton font. Each constructor skips the font lookup when isInEditMode is true,
 * as in a layout editor preview, so TW.context is read only when running on a device.
 */
package net.jalvatec.components;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import net.jalvatec.TW;
import net.jalvatec.TwSingleton;
import net.jalvatec.Utils;

public class TwTimer extends AppCompatTextView {

    public TwTimer(Context context) {
        super(context);
        if (!isInEditMode())
            init();
    }

    public TwTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init();
    }

    public TwTimer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode())
            init();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Replaces the whole text on each call; the layout of the text is whatever
     * Utils.convertMsecToText returns.
     */
    public void setTimeText(long milliSeconds) {
        String timeInText = Utils.convertMsecToText(milliSeconds);
        setText(timeInText);
    }

    private void init() {
        setTypeface(TwSingleton.getInstance(TW.context).getFont());
    }
}
