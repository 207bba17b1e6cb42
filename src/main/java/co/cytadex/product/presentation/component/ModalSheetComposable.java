package co.cytadex.product.presentation.component;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.movie.model.SerialProduct;

import app.result2.UnitValue;

/**
 * Restart lambda for EpisodeActionsSheet that replays the sheet state, product, three actions and
 * callback.
 */
public final class ModalSheetComposable implements functions.ComposeFunction2 {
    public final functions.OneArgFunction callback;
    public final SerialProduct product;
    public final SheetState sheetState;
    public final functions.ZeroArgFunction firstAction;
    public final functions.ZeroArgFunction secondAction;
    public final functions.ZeroArgFunction thirdAction;

    public ModalSheetComposable(SheetState sheetState, functions.ZeroArgFunction firstAction, SerialProduct product, functions.ZeroArgFunction secondAction, functions.ZeroArgFunction thirdAction, functions.OneArgFunction callback, int changed) {
        this.sheetState = sheetState;
        this.firstAction = firstAction;
        this.product = product;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        ((Integer) changedValue).getClass();
        // Uses a fixed flag word of 7 rather than the changed argument given at construction.
        ProductComposables.EpisodeActionsSheet(this.sheetState, this.firstAction, this.product, this.secondAction, this.thirdAction, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return UnitValue.INSTANCE;
    }
}
