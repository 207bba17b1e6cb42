/*
 * Replays a GradientBackground call with the captured height, start and end colors and modifier
 * when called with a Composer and a flags value. The stored defaults word is forwarded as is.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class SpacerLambda implements Function2 {
    public final float height;
    public final long startColor;
    public final long endColor;
    public final Modifier modifier;
    public final int defaultFlags;

    public SpacerLambda(float height, long startColor, long endColor, Modifier modifier, int changedFlags, int defaultFlags) {
        this.height = height;
        this.startColor = startColor;
        this.endColor = endColor;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A null changedArg throws here; any other value is ignored.
        changedArg.getClass();
        // The flags are built from the fixed value 7, not from a stored field, so every call
        // passes the same changed flags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        GradientBackgroundKt.GradientBackground(this.height, this.startColor, this.endColor, this.modifier, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
