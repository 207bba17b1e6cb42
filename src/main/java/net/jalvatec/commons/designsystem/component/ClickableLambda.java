/*
 * Replays an ErrorRetry call with the captured modifier, color and retry callback each time it is
 * called with a Composer and a flags value. It reuses the stored changed flags with the low bit
 * set, after updateChangedFlags, and forwards the stored defaults word unchanged.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class ClickableLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final Function0 onRetry;
    public final int changedFlags;
    public final int defaultFlags;

    public ClickableLambda(Modifier modifier, long color, Function0 onRetry, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.color = color;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A null changedArg throws here; any other value is ignored.
        changedArg.getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ErrorRetryKt.ErrorRetry(this.modifier, this.color, this.onRetry, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
