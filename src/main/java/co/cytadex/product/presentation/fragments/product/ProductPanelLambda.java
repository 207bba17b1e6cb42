/*
 * Re-runs LoadingSection with a stored modifier and click callback. Each invoke sets bit 0 of the
 * stored changed word, normalises it and passes defaultFlags through as stored.
 */
package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;




public final class ProductPanelLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ProductPanelLambda(Modifier modifier, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // For example, changedFlags 2 becomes 3 before updateChangedFlags, and an odd value is
        // unchanged by the OR.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // defaultFlags skips updateChangedFlags here, unlike ProductMainLambdaA.
        ProductComposablesKt.LoadingSection(modifier, onClick, (Composer) composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
