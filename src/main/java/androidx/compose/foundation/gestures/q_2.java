/*
 * Drag-event callback that works from two pointer events and an offset. It resets the node's x
 * field and, if the node's r predicate rejects the first event, returns right away. Otherwise, on
 * first use, it creates the node's event channel and starts one listening coroutine. It then
 * updates the velocity tracker and sends a delta event into the channel.
 */
package androidx.compose.foundation.gestures;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;


import geometry.PointValue;

import app.util.MiscHelpers;

public final class q_2 implements Function3 {
    public final t_2 a;
    public final androidx.compose.ui.input.pointer.util.a_2 b;

    public q_2(t_2 node, androidx.compose.ui.input.pointer.util.a_2 velocityTracker) {
        this.a = node;
        this.b = velocityTracker;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.input.pointer.q_2 pointerEvent = (androidx.compose.ui.input.pointer.q_2) obj;
        androidx.compose.ui.input.pointer.q_2 pointerEvent2 = (androidx.compose.ui.input.pointer.q_2) obj2;
        PointValue offset = (PointValue) obj3;
        t_2 node = this.a;
        // Reset before the predicate check, so it is cleared even when the event is rejected.
        node.x = 0L;
        // A rejected event skips the velocity update and sends nothing.
        if (!((Boolean) node.r.invoke(pointerEvent)).booleanValue()) {
            return Unit.INSTANCE;
        }
        // w is set before the launch, so later events reuse the running listener instead of
        // starting a second one.
        if (!node.w) {
            if (node.u == null) {
                // Capacity Integer.MAX_VALUE; an existing channel is kept and reused.
                node.u = kotlinx.coroutines.channels.e_2.a(Integer.MAX_VALUE, 6, null);
            }
            node.w = true;
            BuildersKt.launch(node.C1(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DragGestureNode$startListeningForEvents$1(node, null));
        }
        MiscHelpers.updateVelocity(this.b, pointerEvent, 0L);
        // Combines field c of the second event with the packed offset into one long delta.
        long delta = PointValue.combine(pointerEvent2.c, offset.packedValue);
        kotlinx.coroutines.channels.o_2 sendChannel = node.u;
        // The null check keeps the send from failing when no channel exists.
        if (sendChannel != null) {
            sendChannel.e(new l_2.c_2(delta));
        }
        return Unit.INSTANCE;
    }
}
