/*
 * Edit text that uses R.attr.editTextStyle as its default style and takes its typeface from
 * UiHelper.getEnglishTypeface; in edit mode it skips the font, so previews use the default.
 */
package net.jalvatec.common.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.UiHelper;

public class TwEditTextEN extends AppCompatEditText {

    public TwEditTextEN(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public TwEditTextEN(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    private void applyTypeface() {
        Typeface typeface = UiHelper.getEnglishTypeface(getContext());
        setTypeface(typeface);
    }
}
