package net.jalvatec.features.auth.phone.loginbottomsheet;

import android.view.KeyEvent;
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

        // 6 is EditorInfo.IME_ACTION_DONE; launches the handler in the sheet's scope
        if (actionId == 6) {
            LoginBottomSheet sheet = this.sheet;

            // A new block holding the sheet and null is built each time DONE arrives.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginBottomSheet$handleOnKeyboardDoneClicked$1(sheet, null));
        }
        // This returns false on every path, so the editor action is never reported as consumed.
        return false;
    }
}
