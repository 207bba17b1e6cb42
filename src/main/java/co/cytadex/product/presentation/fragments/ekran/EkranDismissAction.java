/*
 * Runs a dismiss sequence. It hides the software keyboard when a controller is present and clears
 * focus. It calls the dismiss callback only when dismissOnClick is set, and it always ends with
 * the completion callback.
 */
package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class EkranDismissAction implements Function0 {
    public final SoftwareKeyboardController onCleared;
    public final FocusManager focusState;
    public final boolean dismissOnClick;
    public final Function0 onDismissed;
    public final Function0 onFinished;

    public EkranDismissAction(SoftwareKeyboardController onCleared, FocusManager focusState, boolean dismissOnClick, Function0 onDismissed, Function0 onFinished) {
        this.onCleared = onCleared;
        this.focusState = focusState;
        this.dismissOnClick = dismissOnClick;
        this.onDismissed = onDismissed;
        this.onFinished = onFinished;
    }

    @Override
    public final Object invoke() {
        SoftwareKeyboardController listener = onCleared;
        // The keyboard controller may be null and is then skipped. focusState is used without a
        // null check.
        if (listener != null) {
            listener.hide();
        }
        // Passing false means focus is cleared without being forced.
        focusState.clearFocus(false);
        if (dismissOnClick) {
            onDismissed.invoke();
        }
        onFinished.invoke();
        return Unit.INSTANCE;
    }
}
