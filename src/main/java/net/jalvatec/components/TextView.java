/*
 * Extends AppCompatTextView so that each of its three constructors ends by calling init. init sets
 * the typeface held by TwSingleton, so views inflated from XML and views built in code get the
 * same font.
 */
package net.jalvatec.components;

import android.content.Context;
import android.util.AttributeSet;

import net.jalvatec.TW;
import net.jalvatec.TwSingleton;

/**
 * TextView that applies the shared app font in every constructor, like the other components.
 */
public class TextView extends androidx.appcompat.widget.AppCompatTextView {

    public TextView(Context context) {
        super(context);
        init();
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after super, so it replaces any typeface that XML attributes or a style set.
     */
    private void init() {
        setTypeface(TwSingleton.getInstance(getContext()).getFont());
    }
}
