package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.result2.UnitValue;

/**
 * Restart lambda for ToolbarTitle that replays title, progress, action and modifier.
 */
public final class CollapsingToolbarComposable implements functions.ComposeFunction2 {
    public final functions.ZeroArgFunction action;
    public final float progress;
    public final Modifier modifier;
    public final int changed;
    public final String title;

    public CollapsingToolbarComposable(String title, float progress, functions.ZeroArgFunction action, Modifier modifier, int changed) {
        this.title = title;
        this.progress = progress;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Adds the force bit to the caller's flags so ToolbarTitle runs again instead of being
        // skipped.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CustomCollapsingToolBarKt.ToolbarTitle(this.title, this.progress, this.action, this.modifier, (Composer) composer, flags);
        return UnitValue.INSTANCE;
    }
}
