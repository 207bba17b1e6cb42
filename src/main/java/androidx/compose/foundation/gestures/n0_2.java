/*
 * Two-float callback that starts a coroutine on the scrollable node's scope, passing the node and
 * both values, and reports success right away.
 */
package androidx.compose.foundation.gestures;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function2;

public final class n0_2 implements Function2 {
    public final ScrollableNode scrollableNode;

    public n0_2(ScrollableNode scrollableNode) {
        this.scrollableNode = scrollableNode;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        float firstValue = ((Float) obj).floatValue();
        float secondValue = ((Float) obj2).floatValue();
        ScrollableNode scrollableNode = this.scrollableNode;
        BuildersKt.launch(scrollableNode.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollableNode$setScrollSemanticsActions$1$1(scrollableNode, firstValue, secondValue, null));
        // True is returned before the launched coroutine runs, so it does not reflect whether that
        // work succeeds.
        return Boolean.TRUE;
    }
}
