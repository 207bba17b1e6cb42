/*
 * Drop-in replacement for android.widget.ToggleButton in which every constructor applies the
 * shared font. The font comes from TwSingleton, looked up through the static TW.context rather
 * than the context passed to the constructor.
 */
package net.jalvatec.components;

import android.content.Context;
import android.util.AttributeSet;

import net.jalvatec.TW;
import net.jalvatec.TwSingleton;

public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        super(context);
        init();
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTypeface(TwSingleton.getInstance(TW.context).getFont());
    }
}
