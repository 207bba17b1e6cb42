/*
 * Replays StyledText with a Modifier, a string, a long value and a TextStyle captured at
 * construction, together with the changed and defaults ints.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import typography.TextStyle;

import kotlin.Unit;

public final class StyledTextComposable implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final long value;
    public final TextStyle textStyle;
    public final String text;
    public final int changed;
    public final int defaults;

    public StyledTextComposable(Modifier modifier, String text, long value, TextStyle textStyle, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.value = value;
        this.textStyle = textStyle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Bit 0 is forced on, so a stored changed of 48 becomes 49 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // defaults is passed unchanged as the last argument, unlike changed.
        InfoComponentsKt.StyledText(this.modifier, this.text, this.value, this.textStyle, (Composer) composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
