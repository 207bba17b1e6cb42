/*
 * Replays a SwipeDismissSnackbar call with the captured snackbar data, modifier and dismiss
 * callback when called with a Composer and a flags value. The stored changed flags get their low
 * bit set and pass through updateChangedFlags, and the stored defaults word goes through
 * unchanged.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class ButtonLambda implements Function2 {
    public final androidx.compose.material3.SnackbarData snackbarData;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonLambda(androidx.compose.material3.SnackbarData snackbarData, Modifier modifier, Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.snackbarData = snackbarData;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Works only as a null check: a null changedArg throws NullPointerException, and any other
        // value is ignored.
        changedArg.getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SnackbarComponentsKt.SwipeDismissSnackbar(this.snackbarData, this.modifier, this.onDismiss, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
