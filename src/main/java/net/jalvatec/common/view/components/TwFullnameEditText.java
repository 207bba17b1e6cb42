/*
 * Edit text that inherits TwEditText's typeface and color and replaces its input filters with the
 * same symbol check and a 30-character limit.
 */
package net.jalvatec.common.view.components;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import net.jalvatec.R;

public class TwFullnameEditText extends TwEditText {

    public TwFullnameEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public TwFullnameEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after TwEditText's constructor, and setFilters replaces the whole array, so the 200
        // limit is gone; unlike the parent's styling, this also runs in edit mode.
        applyStyle();
    }

    /**
     * Private, so it does not override TwEditText's own private applyStyle; each constructor calls
     * its own version.
     */
    private void applyStyle() {
        setFilters(new InputFilter[]{new NoControlCharsFilter(), new InputFilter.LengthFilter(30)});
    }

    private class NoControlCharsFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // As in TwEditText, any surrogate or other-symbol character rejects the whole
            // insertion, and null accepts it.
            for (int i = start; i < end; i++)
                //Character.SURROGATE = Cs :: 19
                //Character.OTHER_SYMBOL = So :: 28
                if (Character.getType(source.charAt(i)) == 19 || Character.getType(source.charAt(i)) == 28)
                    return "";

            return null;
        }
    }

}
