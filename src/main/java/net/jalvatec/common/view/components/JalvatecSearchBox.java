/*
 * Edit text in the regular typeface that adds one internal TextWatcher in its constructor and
 * passes each of the three text callbacks on to whichever watcher setTextWatcher stored last.
 * Unlike the other views, it sets the font in edit mode too, and it registers itself as its own
 * touch listener.
 */
package net.jalvatec.common.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import androidx.appcompat.widget.AppCompatEditText;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.UiHelper;

public class JalvatecSearchBox extends AppCompatEditText implements OnTouchListener {

    /**
     * Holds at most one delegate: a new setTextWatcher call replaces the old one, and null stops
     * forwarding, while the internal watcher stays installed.
     */
    private TextWatcher textWatcher;

    public JalvatecSearchBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public JalvatecSearchBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        Typeface typeface = UiHelper.getRegularTypeface(getContext());
        setTypeface(typeface);

        // The touch listener is this view, and its onTouch never consumes the event.
        setOnTouchListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (textWatcher != null)
                    textWatcher.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (textWatcher != null)
                    textWatcher.beforeTextChanged(charSequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (textWatcher != null)
                    textWatcher.onTextChanged(charSequence, start, before, count);
            }
        });

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the EditText's normal touch handling for
        // focus and cursor placement still runs.
        return false;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

}
