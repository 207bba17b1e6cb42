/*
 * Text view that applies UiHelper's regular typeface when it is created; in edit mode it skips the
 * font, so previews use the default, and the two-argument constructor passes defStyle 0.
 */
package net.jalvatec.common.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import net.jalvatec.infrastructure.helper.UiHelper;

import androidx.appcompat.widget.AppCompatTextView;

public class TwTextView extends AppCompatTextView {

    public TwTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            final Typeface typeface = UiHelper.getRegularTypeface(getContext());
            setTypeface(typeface);
        }
    }

}
