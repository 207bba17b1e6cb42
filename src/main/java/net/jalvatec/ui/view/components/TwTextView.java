package net.jalvatec.ui.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.jalvatec.infrastructure.helper.UiHelper;

/**
 * این کلاس، نسخه سفارشی شده از کلاس TextView است که همانند آن کار می کند
 * با این تفاوت که فونت سفارشی نیز بر آن اعمال می شود
 */
public class TwTextView extends AppCompatTextView {

    /**
     * Regular-weight version of TwMediumTextView: the same constructors, with UiHelper's regular
     * typeface applied instead.
     */
    public TwTextView(final Context context) {
        super(context);
        // Skipped in the layout editor, so previews never load the custom typeface.
        if (!this.isInEditMode())
            applyTypeface();
    }

    public TwTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode())
            applyTypeface();
    }

    public TwTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode())
            applyTypeface();
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Only delegates, so text set at any time keeps the typeface applied at construction.
        super.setText(text, type);
    }

    private void applyTypeface() {
        setTypeface(UiHelper.getRegularTypeface(getContext()));
    }
}
