/*
 * Holds the arguments of one LoadingIndicator call and, when invoked with a Composer and an
 * Integer, calls LoadingIndicatorKt.LoadingIndicator again with them and returns Unit, so the
 * indicator can be rerun with the inputs of its first call.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class ComponentContentLambda implements Function2 {
    public final long color;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;

    public ComponentContentLambda(Modifier modifier, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The Integer argument's value is ignored; the stored changed word, OR-ed with 1, is
        // forwarded instead, and defaults is passed unaltered.
        LoadingIndicatorKt.LoadingIndicator(this.modifier, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
