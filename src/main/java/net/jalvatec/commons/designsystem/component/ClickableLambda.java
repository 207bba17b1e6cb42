package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Replays one ErrorRetry call. onRetry is handed over as captured.
 */
public final class ClickableLambda implements ComposeFunction2 {
    public final g_2 modifier;
    public final long color;
    public final ZeroArgFunction onRetry;
    public final int changedFlags;
    public final int defaultFlags;

    public ClickableLambda(g_2 modifier, long color, ZeroArgFunction onRetry, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.color = color;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // unused.
        changedArg.getClass();
        // Low bit always set; defaultFlags is passed unchanged.
        int i = h3_2.b(this.changedFlags | 1);
        ErrorRetryKt.ErrorRetry(this.modifier, this.color, this.onRetry, composer, i, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
