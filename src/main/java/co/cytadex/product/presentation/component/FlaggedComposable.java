/*
 * Replays AnimatedBackButton with a flag, an action and a Modifier kept from the first
 * composition, reusing the stored changed word for the flags.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class FlaggedComposable implements kotlin.jvm.functions.Function2 {
    public final boolean flag;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 action;
    public final int changed;

    /**
     * The constructor order (changed, modifier, action, flag) differs from AnimatedBackButton's
     * order (flag, action, modifier), so invoke reorders them.
     */
    public FlaggedComposable(int changed, Modifier modifier, kotlin.jvm.functions.Function0 action, boolean flag) {
        this.flag = flag;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        ((Integer) changedValue).getClass();
        // The stored changed word is OR'd with 1 before updateChangedFlags, and the final 0 is the
        // same on every call.
        CustomCollapsingToolBarKt.AnimatedBackButton(this.flag, this.action, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
