/*
 * Wraps a drawer dismissal as a no-argument callback. Each invoke asks DrawerKt.dismissDrawer for
 * a coroutine block built from the shared offset Animatable and the onDismiss callback, then
 * launches that block on the captured scope.
 */
package net.jalvatec.commons.designsystem.newDs.components.drawer;

import androidx.compose.animation.core.Animatable;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;


public final class DrawerDismissAction implements Function0 {
    public final CoroutineScope scope;
    public final Animatable offsetAnimatable;
    public final Function0 onDismiss;

    public DrawerDismissAction(Function0 onDismiss, Animatable offsetAnimatable, CoroutineScope scope) {
        this.scope = scope;
        this.offsetAnimatable = offsetAnimatable;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // A new block is built on every call, so two quick calls launch two separate coroutines on
        // the same Animatable. invoke returns as soon as the launch is scheduled, not when the
        // block finishes.
        Function2 action = DrawerKt.dismissDrawer(offsetAnimatable, onDismiss);
        // Runs the dismiss animation in the drawer's coroutine scope
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
        return Unit.INSTANCE;
    }
}
