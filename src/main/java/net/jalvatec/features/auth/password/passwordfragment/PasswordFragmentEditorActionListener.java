/*
 * Submits the password on the owning fragment when the keyboard's Done action fires on the
 * attached text field, and does nothing for other actions.
 */
package net.jalvatec.features.auth.password.passwordfragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class PasswordFragmentEditorActionListener implements TextView.OnEditorActionListener {
    public final PasswordFragment fragment;

    public PasswordFragmentEditorActionListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        PasswordFragment fragment = this.fragment;

        // Both branches return false, so the event is never reported as consumed and the TextView
        // still runs its default handling for the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitPassword();
            return false;
        }
        fragment.getClass();
        return false;
    }
}
