/*
 * Submits the password on the owning sheet when the keyboard's Done action fires on the attached
 * text field, and does nothing for other actions.
 */
package net.jalvatec.features.auth.password.passwordbottomsheet;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class PasswordBottomSheetEditorActionListener implements TextView.OnEditorActionListener {
    public final PasswordBottomSheet sheet;

    public PasswordBottomSheetEditorActionListener(PasswordBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        PasswordBottomSheet sheet = this.sheet;

        // Both branches return false, so the event is never reported as consumed and the TextView
        // still runs its default handling for the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sheet.submitPassword();
            return false;
        }
        sheet.getClass();
        return false;
    }
}
