/*
 * Text view that applies UiHelper's medium typeface when it is created; in edit mode it skips the
 * font, so previews use the default, and the two-argument constructor passes defStyle 0.
 */
package net.jalvatec.common.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import net.jalvatec.infrastructure.helper.UiHelper;

import androidx.appcompat.widget.AppCompatTextView;

public class TwMediumTextView extends AppCompatTextView {

    public TwMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwMediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            final Typeface typeface = UiHelper.getMediumTypeface(getContext());
            setTypeface(typeface);
        }
    }

}
