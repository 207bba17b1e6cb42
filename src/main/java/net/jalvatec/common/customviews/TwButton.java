package net.jalvatec.common.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import net.jalvatec.common.TwStyles;

/**
 * Material button with TwStyles.buttonStyle and the regular font; the font is skipped in edit mode
 * so previews render without it.
 */
public class TwButton extends MaterialButton {
    public TwButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, TwStyles.buttonStyle);
    }

    public TwButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            final Typeface typeface = FontProvider.getRegularTypeface(getContext());
            setTypeface(typeface);
        }
    }
}
