/*
 * Function0 that works through the node's pending requests from the end of the vector. Each
 * request is removed and resumed with Unit while its supplied size is null or passes S1 against
 * w_3. It stops at the first size that fails, or when the vector is empty. It then clears the
 * node's u flag when R1 gives a size that passes S1, and stores Q1(node, spec) in the animation
 * state's e field.
 */
package androidx.compose.foundation.gestures;

import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


import geometry.Size2;

public final class g_2 implements Function0 {
    public final ContentInViewNode a;
    public final x0_2 b;
    public final d_2 c;

    public g_2(ContentInViewNode contentInViewNode, x0_2 updatableAnimationState, d_2 spec) {
        this.a = contentInViewNode;
        this.b = updatableAnimationState;
        this.c = spec;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Size2 sizeInvoke;
        ContentInViewNode contentInViewNode = this.a;
        c_2 requests = contentInViewNode.s;
        while (true) {
            androidx.compose.runtime.collection.c_2 mutableVector = requests.a;
            int size = mutableVector.c;
            if (size == 0) {
                break;
            }
            if (size == 0) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            // Only the last element is read; it is removed further down only after its size check
            // passes, so one that fails stays queued for the next call.
            sizeInvoke = ((ContentInViewNode.a_2) mutableVector.a[size - 1]).a.invoke();
            // A null size counts as satisfied, so that request is resumed without checking its
            // bounds.
            if (sizeInvoke != null && !contentInViewNode.S1(sizeInvoke, contentInViewNode.w_3)) {
                break;
            }
            androidx.compose.runtime.collection.c_2 mutableVector2 = requests.a;
            ((ContentInViewNode.a_2) mutableVector2.l(mutableVector2.c - 1)).b.resumeWith(Unit.INSTANCE);
        }
        // u stays set when R1 returns null or its size fails S1.
        if (contentInViewNode.u && (sizeInvoke = contentInViewNode.R1()) != null && contentInViewNode.S1(sizeInvoke, contentInViewNode.w_3)) {
            contentInViewNode.u = false;
        }
        // Recomputed on every call, after the queue has been trimmed, so the value reflects the
        // requests that remain.
        this.b.e = ContentInViewNode.Q1(contentInViewNode, this.c);
        return Unit.INSTANCE;
    }
}
