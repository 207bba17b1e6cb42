/*
 * Works as a Function2 that takes a Composer and a flags value. The incoming flags are dropped
 * after a null check. The stored changedFlags, with the low bit set, go through
 * updateChangedFlags, and the stored defaultFlags reach ThemedDivider unchanged.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


/**
 * Replays one ThemedDivider call with the captured modifier and color.
 */
public final class ShapeLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;

    public ShapeLambda(Modifier modifier, long color, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException for a null changedArg.
        changedArg.getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ThemedDividerKt.ThemedDivider(this.modifier, this.color, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
