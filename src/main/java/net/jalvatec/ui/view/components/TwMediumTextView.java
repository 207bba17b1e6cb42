/*
 * A text view that, outside the layout editor, replaces its typeface with the medium typeface from
 * UiHelper in each of its three constructors; the setText override only delegates to the
 * superclass.
 */
package net.jalvatec.ui.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.jalvatec.infrastructure.helper.UiHelper;

public class TwMediumTextView extends AppCompatTextView {

    public TwMediumTextView(final Context context) {
        super(context);
        // In the layout editor preview UiHelper is never called, so the preview keeps the default
        // typeface.
        if (!this.isInEditMode())
            applyTypeface();
    }

    public TwMediumTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode())
            applyTypeface();
    }

    public TwMediumTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode())
            applyTypeface();
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
    }

    private void applyTypeface() {
        setTypeface(UiHelper.getMediumTypeface(getContext()));
    }
}
