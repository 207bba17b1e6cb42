/*
 * Captures a title, a progress value, an action and a Modifier so that a Composer can later replay
 * ToolbarTitle with exactly those arguments. Each invocation reuses the stored changed word with
 * its lowest bit forced on.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class CollapsingToolbarComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 action;
    public final float progress;
    public final Modifier modifier;
    public final int changed;
    public final String title;

    public CollapsingToolbarComposable(String title, float progress, kotlin.jvm.functions.Function0 action, Modifier modifier, int changed) {
        this.title = title;
        this.progress = progress;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // OR-ing with 1 sets bit 0 whatever the caller stored. For example, a stored 6 becomes 7
        // before updateChangedFlags runs.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // changedValue is never read, and a fixed 0 is passed as ToolbarTitle's last int argument
        // on every call.
        CustomCollapsingToolBarKt.ToolbarTitle(this.title, this.progress, this.action, this.modifier, (Composer) composer, flags, 0);
        return Unit.INSTANCE;
    }
}
