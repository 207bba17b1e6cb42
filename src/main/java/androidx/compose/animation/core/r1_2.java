/*
 * Implements one-argument callbacks that combine two captured objects, b and c, with the argument
 * p1, choosing the body by kind. Kinds 0 and 2 and the default return a new object built from the
 * captures. Kind 1 forwards a drag velocity along the locked axis, kind 3 records a recomposer's
 * close cause and marks it shut down, and kind 4 limits how often a watch-time callback runs. The
 * types held in b and c must match what the chosen branch casts to, or invoke throws
 * ClassCastException.
 */
package androidx.compose.animation.core;

import android.view.View;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.Recomposer;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import geometry.Velocity;
import insets.InsetsDisposable;
import insets.InsetsHolder;
import insets.InsetsListener;

import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.StateFlowImpl;

import parsing.DateParser;
import app.watchtime.WatchTimeState;

public final class r1_2 implements Function1 {
    public final int a;
    public final Object b;
    public final Object c;

    public r1_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.a) {
        case 0: {
            Transition transition = (Transition) this.b;
            Transition.a_2 seekable = (Transition.a_2) this.c;
            androidx.compose.runtime.i0_2 outer = (androidx.compose.runtime.i0_2) p1;
            return new w1_2(0, transition, seekable);
        }
        case 1: {
            androidx.compose.foundation.gestures.e0_2 draggable = (androidx.compose.foundation.gestures.e0_2) this.b;
            androidx.compose.foundation.gestures.r0_2 orientationLock = (androidx.compose.foundation.gestures.r0_2) this.c;
            // Only the packed long field a of the event is used; it becomes the vector passed to
            // copy.
            long deltaVector = ((androidx.compose.foundation.gestures.l_2.b_2) p1).a;
            // The orientation picks the copy variant: 1 for Horizontal, 2 for any other
            // orientation, each with 0.0F as the value argument.
            draggable.b(1, orientationLock.d == Orientation.Horizontal
                    ? Velocity.copy(deltaVector, 0.0F, 1)
                    : Velocity.copy(deltaVector, 0.0F, 2));
            return Unit.INSTANCE;
        }
        case 2: {
            androidx.compose.foundation.lazy.layout.h1_2 holder = (androidx.compose.foundation.lazy.layout.h1_2) this.b;
            Object contentType = this.c;
            androidx.compose.runtime.i0_2 outer = (androidx.compose.runtime.i0_2) p1;
            // holder.c receives the content type before the returned w1_2 of kind 1 is built
            // around the same holder and type.
            holder.c.i(contentType);
            return new w1_2(1, holder, contentType);
        }
        case 3: {
            Recomposer recomposer = (Recomposer) this.b;
            Throwable joinedFailure = (Throwable) this.c;
            Throwable childFailure = (Throwable) p1;
            // Holding recomposer.b keeps the cause and the state change together, so code that
            // takes the same lock sees either both updates or neither.
            synchronized (recomposer.b) {
                // A child failure is added to the joined failure as suppressed unless it is a
                // cancellation. With no joined failure, the stored cause is null and the child
                // failure is dropped. For example, a joined IOException and a child
                // IllegalStateException give an IOException with one suppressed entry.
                if (joinedFailure != null) {
                    if (childFailure != null) {
                        if (childFailure instanceof CancellationException) {
                            childFailure = null;
                        }
                        if (childFailure != null) {
                            DateParser.addSuppressed(joinedFailure, childFailure);
                        }
                    }
                } else {
                    joinedFailure = null;
                }
                // The cause is stored before the state flow moves to ShutDown, and both steps
                // happen under the same lock.
                recomposer.d = joinedFailure;
                StateFlowImpl stateFlowImpl = recomposer.t;
                Recomposer.State state = Recomposer.State.ShutDown;
                stateFlowImpl.getClass();
                stateFlowImpl.l(null, state);
            }
            return Unit.INSTANCE;
        }
        case 4: {
            WatchTimeState watchTimeState = (WatchTimeState) this.b;
            androidx.compose.foundation.text.s1_2 onComplete = (androidx.compose.foundation.text.s1_2) this.c;
            long quarter = (Long) p1;
            // Runs the callback at most once per minute.
            if (quarter - watchTimeState.pausedTime >= (long) 1 * 1000 * 60) {
                // Storing the new value restarts the window: from a pausedTime of 0, a value of
                // 59999 does nothing, 60000 fires, and the next firing needs at least 120000.
                watchTimeState.pausedTime = quarter;
                onComplete.invoke();
            }
            return Unit.INSTANCE;
        }
        default: {
            InsetsHolder scope = (InsetsHolder) this.b;
            View decoratedView = (View) this.c;
            androidx.compose.runtime.i0_2 outer = (androidx.compose.runtime.i0_2) p1;
            InsetsListener insetLoader = scope.listener;
            // Only the first access attaches the listener to the view; later accesses just raise
            // the count, so each holder attaches its listener once however often this runs.
            if (scope.accessCount == 0) {
                WeakHashMap<View, androidx.core.view.o0_2> weakHashMap = androidx.core.view.i0_2.a;
                androidx.core.view.i0_2.d_2.m(decoratedView, insetLoader);
                // An attached view asks for insets again right away, so the new listener gets the
                // current insets without waiting for the next dispatch.
                if (decoratedView.isAttachedToWindow()) {
                    decoratedView.requestApplyInsets();
                }
                decoratedView.addOnAttachStateChangeListener(insetLoader);
                androidx.core.view.i0_2.u(decoratedView, insetLoader);
            }
            // The count rises on every call, including the first; the returned InsetsDisposable
            // keeps the same holder and view.
            scope.accessCount++;
            return new InsetsDisposable(scope, decoratedView);
        }
        }
    }
}
