/*
 * Keeps two floats and a Modifier and redraws BackIcon with them whenever a Composer invokes it.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SpacerComposable implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final float size;
    public final float fraction;

    /**
     * The stored fields keep the order BackIcon takes: size, fraction, modifier.
     */
    public SpacerComposable(float size, float fraction, int changed, Modifier modifier) {
        this.size = size;
        this.fraction = fraction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        ((Integer) changedValue).getClass();
        // The flag word is always updateChangedFlags(385) with a trailing 0. changedValue must be
        // an Integer for the cast above but is otherwise ignored.
        CustomCollapsingToolBarKt.BackIcon(this.size, this.fraction, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(385), 0);
        return Unit.INSTANCE;
    }
}
