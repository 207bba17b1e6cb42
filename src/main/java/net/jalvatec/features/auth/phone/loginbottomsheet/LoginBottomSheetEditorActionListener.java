/*
 * Listens for editor actions on the phone input and calls submitPhone on the owning sheet only for
 * IME_ACTION_DONE.
 */
package net.jalvatec.features.auth.phone.loginbottomsheet;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LoginBottomSheetEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginBottomSheet sheet;

    public LoginBottomSheetEditorActionListener(LoginBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        // Done submits the phone number
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            LoginBottomSheet sheet = this.sheet;

            sheet.submitPhone();
        }
        // Every action returns false, Done included, so the event is never reported as consumed
        // and the TextView keeps its default behaviour, such as handling the Done key itself.
        return false;
    }
}
