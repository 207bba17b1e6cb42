package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Replays one SwipeDismissSnackbar call with the captured snackbar data, modifier and dismiss
 * callback.
 */
public final class ButtonLambda implements ComposeFunction2 {
    public final androidx.compose.material3.e0_2 snackbarData;
    public final g_2 modifier;
    public final ZeroArgFunction onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonLambda(androidx.compose.material3.e0_2 snackbarData, g_2 modifier, ZeroArgFunction onDismiss, int changedFlags, int defaultFlags) {
        this.snackbarData = snackbarData;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // unused.
        changedArg.getClass();
        // Low bit always set, for example 4 becomes 5. defaultFlags is passed unchanged.
        int i = h3_2.b(this.changedFlags | 1);
        SnackbarComponentsKt.SwipeDismissSnackbar(this.snackbarData, this.modifier, this.onDismiss, composer, i, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
