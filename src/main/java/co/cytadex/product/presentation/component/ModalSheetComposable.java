/*
 * Captures a SheetState, a SerialProduct, three Function0 actions and a Function1 so that
 * EpisodeActionsSheet can be recomposed with the same inputs. invoke forwards them in constructor
 * order and supplies a fixed flag word.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.movie.model.SerialProduct;

import kotlin.Unit;

public final class ModalSheetComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 callback;
    public final SerialProduct product;
    public final SheetState sheetState;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;

    /**
     * Arguments are stored in the order EpisodeActionsSheet consumes them. Swapping two Function0
     * actions here would silently swap their roles in the sheet.
     */
    public ModalSheetComposable(SheetState sheetState, kotlin.jvm.functions.Function0 firstAction, SerialProduct product, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, kotlin.jvm.functions.Function1 callback, int changed) {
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
        // The flag word is always updateChangedFlags(7), independent of any captured value.
        // changedValue must be an Integer for the cast above to succeed.
        ProductComposables.EpisodeActionsSheet(this.sheetState, this.firstAction, this.product, this.secondAction, this.thirdAction, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
