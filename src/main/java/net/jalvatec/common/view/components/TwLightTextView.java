/*
 * Text view that applies UiHelper's light typeface when it is created; in edit mode it skips the
 * font, so previews use the default, and the two-argument constructor passes defStyle 0.
 */
package net.jalvatec.common.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.jalvatec.infrastructure.helper.UiHelper;

public class TwLightTextView extends AppCompatTextView {

    public TwLightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    private void applyTypeface() {
        Typeface typeface = UiHelper.getLightTypeface(getContext());
        setTypeface(typeface);
    }

}
