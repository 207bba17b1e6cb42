/*
 * Holds the ProductViewModel and SnackbarHostState by reference, so each replay of HandleUiEvents
 * sees their current state rather than a copy. The stored changed word is the only captured int
 * and is the sole source of the flags.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.product.presentation.ProductViewModel;

import kotlin.Unit;

/**
 * Restart lambda for HandleUiEvents that replays the view model, snackbar state, callback and
 * both actions.
 */
public final class ViewModelComposable implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final SnackbarHostState snackbarState;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final ProductViewModel viewModel;
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * Fields are stored in the order HandleUiEvents takes them: view model, snackbar state,
     * callback, then the two actions.
     */
    public ViewModelComposable(ProductViewModel viewModel, SnackbarHostState snackbarState, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int changed) {
        this.viewModel = viewModel;
        this.snackbarState = snackbarState;
        this.callback = callback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        ((Integer) changedValue).getClass();
        // After the cast above checks that changedValue is an Integer, HandleUiEvents is called
        // with updateChangedFlags(changed | 1). For example, a stored 0 yields
        // updateChangedFlags(1).
        ProductComposables.HandleUiEvents(this.viewModel, this.snackbarState, this.callback, this.firstAction, this.secondAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
