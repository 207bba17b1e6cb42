/*
 * Serves as a disposable-effect body for one Transition: invoking it launches
 * Transition$animateTo$1$1$1 in the stored scope and returns the matching onDispose object.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class j1_2 implements Function1 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Transition transition;

    public j1_2(kotlinx.coroutines.CoroutineScope scope, Transition transition) {
        this.scope = scope;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object value) {
        androidx.compose.runtime.DisposableEffectScope effectScope = (androidx.compose.runtime.DisposableEffectScope) value;
        // UNDISPATCHED runs the new coroutine on the current thread until its first suspension,
        // before launch returns.
        CoroutineStart start = CoroutineStart.UNDISPATCHED;
        Transition transition = this.transition;
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, start, new Transition$animateTo$1$1$1(transition, null));
        return new Transition$animateTo$1$1$invoke$$inlined$onDispose$1();
    }
}
