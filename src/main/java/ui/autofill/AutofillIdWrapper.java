package ui.autofill;

import android.view.autofill.AutofillId;

import androidx.compose.animation.p_2;

/**
 * Stores the id as Object; getAutofillId turns it back into an AutofillId.
 */
public final class AutofillIdWrapper {
    public final Object autofillId;

    public AutofillIdWrapper(AutofillId autofillId) {
        this.autofillId = autofillId;
    }

    public final AutofillId getAutofillId() {
        return p_2.i(autofillId);
    }
}
