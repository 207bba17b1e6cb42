/*
 * Text view in the regular typeface whose setText keeps only the text before the first dot and,
 * when that part parses as a long, shows it with English thousands separators.
 */
package net.jalvatec.common.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import net.jalvatec.infrastructure.helper.UiHelper;

public class JalvatecCounterView extends AppCompatTextView {
    public JalvatecCounterView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JalvatecCounterView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    private String formatCount(Long count) {
        return String.format(Locale.ENGLISH, "%,d", count);
    }

    private void applyTypeface() {
        setTypeface(UiHelper.getRegularTypeface(getContext()));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null) {
            // split drops trailing empty parts, so "1234567.89" keeps "1234567", ".5" becomes
            // empty, and "..." yields no parts and stays "...".
            String[] split = text.toString().split("\\.");
            if (split.length > 0)
                text = split[0];
        }

        if (text != null && text.length() > 0) {
            try {
                // "1234567" becomes "1,234,567" and "-1500" becomes "-1,500"; text that does not
                // parse is shown as cut at the dot, so "abc.def" shows "abc".
                long rawCount = Long.parseLong(text.toString());
                text = formatCount(rawCount);
            } catch (NumberFormatException e) {
                //just set local text
            }
        }

        super.setText(text, type);
    }
}
