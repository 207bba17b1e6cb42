/*
 * Holds an AutofillId in an Object-typed field and casts it back on read, so only the getter
 * exposes the platform type.
 */
package ui.autofill;

import android.view.autofill.AutofillId;


public final class AutofillIdWrapper {
    public final Object autofillId;

    public AutofillIdWrapper(AutofillId autofillId) {
        this.autofillId = autofillId;
    }

    public final AutofillId getAutofillId() {
        return (AutofillId) autofillId;
    }
}
