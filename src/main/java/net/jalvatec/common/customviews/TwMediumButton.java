package net.jalvatec.common.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import net.jalvatec.common.TwStyles;

/**
 * Material button with TwStyles.buttonStyle and the medium font; in edit mode the font is skipped
 * and previews use the default.
 */
public class TwMediumButton extends MaterialButton {
    public TwMediumButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, TwStyles.buttonStyle);
    }

    public TwMediumButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            final Typeface typeface = FontProvider.getMediumTypeface(getContext());
            setTypeface(typeface);
        }
    }
}
