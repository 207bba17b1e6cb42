/*
 * Edit text that, outside edit mode, uses the regular typeface and the colorPrimary text color and
 * limits input through two filters. The first filter rejects inserted text that contains surrogate
 * or other-symbol characters, and the second caps the length at 200.
 */
package net.jalvatec.common.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.UiHelper;

public class TwEditText extends AppCompatEditText {

    public TwEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public TwEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            applyStyle();
        }
    }

    private void applyStyle() {
        Typeface typeface = UiHelper.getRegularTypeface(getContext());
        setTypeface(typeface);
        setTextColor(getResources().getColor(R.color.colorPrimary));
        // Filters run in array order, so the character check sees the inserted text before the
        // length limit trims it.
        setFilters(new InputFilter[]{new NoControlCharsFilter(), new InputFilter.LengthFilter(200)});
    }

    private class NoControlCharsFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // One matching character anywhere in source[start, end) rejects the whole insertion,
            // so a paste of plain letters plus one symbol inserts nothing; characters outside the
            // Basic Multilingual Plane arrive as surrogate pairs and are caught this way.
            for (int i = start; i < end; i++)
                //Character.SURROGATE = Cs :: 19
                //Character.OTHER_SYMBOL = So :: 28
                if (Character.getType(source.charAt(i)) == 19 || Character.getType(source.charAt(i)) == 28) {
                    return "";
                }

            // null accepts the insertion unchanged.
            return null;
        }
    }


}
