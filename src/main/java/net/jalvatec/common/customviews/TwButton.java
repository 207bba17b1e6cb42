package net.jalvatec.common.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import net.jalvatec.infrastructure.helper.UiHelper;

import com.google.android.material.button.MaterialButton;

import net.jalvatec.R;

/**
 * Material button with R.attr.buttonStyle and the regular font; the font is skipped in edit mode
 * so previews render without it.
 */
public class TwButton extends MaterialButton {
    public TwButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.buttonStyle);
    }

    public TwButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            final Typeface typeface = UiHelper.getRegularTypeface(getContext());
            setTypeface(typeface);
        }
    }
}
