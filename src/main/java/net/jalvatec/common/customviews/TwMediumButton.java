package net.jalvatec.common.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import net.jalvatec.infrastructure.helper.UiHelper;

import com.google.android.material.button.MaterialButton;

import net.jalvatec.R;

/**
 * Material button with R.attr.buttonStyle and the medium font; in edit mode the font is skipped
 * and previews use the default.
 */
public class TwMediumButton extends MaterialButton {
    public TwMediumButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.buttonStyle);
    }

    public TwMediumButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            final Typeface typeface = UiHelper.getMediumTypeface(getContext());
            setTypeface(typeface);
        }
    }
}
