/*
 * Replays TitleRow with a Modifier, two strings, two long values and the defaults int, all
 * captured at construction.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class DualTextComposable implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final long primaryValue;
    public final long secondaryValue;
    public final String title;
    public final String subtitle;
    public final int defaults;

    /**
     * Values are stored in the order TitleRow expects them: modifier, title, subtitle, then the
     * two longs.
     */
    public DualTextComposable(Modifier modifier, String title, String subtitle, long primaryValue, long secondaryValue, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // The flag word is the constant 1 rather than a captured value, so every replay starts
        // from the same flags. changedValue is not read.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // defaults goes into TitleRow's final slot unchanged.
        InfoComponentsKt.TitleRow(this.modifier, this.title, this.subtitle, this.primaryValue, this.secondaryValue, (Composer) composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
