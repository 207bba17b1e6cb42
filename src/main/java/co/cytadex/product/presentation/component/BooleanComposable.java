/*
 * Holds one boolean and, when a Composer invokes it, draws FadingContainer with that flag and
 * returns Unit.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class BooleanComposable implements kotlin.jvm.functions.Function2 {
    public final boolean flag;

    public BooleanComposable(int changed, boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        ((Integer) changedValue).getClass();
        // The cast above throws unless the second argument is a non-null Integer, and its value is
        // then dropped: the flag word is always updateChangedFlags(1).
        CustomCollapsingToolBarKt.FadingContainer(this.flag, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
