/*
 * Places a child shifted by the scroll position along one axis. The offset read from the scroll
 * state is clamped to the range 0 to viewportSize and negated, then applied on y when the node is
 * vertical and on x otherwise.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class o1_2 implements Function1 {
    public final q1_2 a;
    public final int b;
    public final androidx.compose.ui.layout.z0_2 c;

    public o1_2(q1_2 scrollingNode, int viewportSize, androidx.compose.ui.layout.z0_2 placeable) {
        this.a = scrollingNode;
        this.b = viewportSize;
        this.c = placeable;
    }

    @Override
    public final Object invoke(Object p1) {
        androidx.compose.ui.layout.z0_2.a_2 placementScope = (androidx.compose.ui.layout.z0_2.a_2) p1;
        q1_2 scrollingNode = this.a;
        int currentOffset = scrollingNode.o.a.k();
        if (currentOffset < 0) currentOffset = 0;
        int viewportSize = this.b;
        // For example, an offset of 250 with a viewportSize of 200 places the child at -200, and
        // an offset of -5 is first raised to 0, which places it at 0.
        int offset = -(currentOffset > viewportSize ? viewportSize : currentOffset);
        boolean vertical = scrollingNode.p;
        int offsetX = vertical ? 0 : offset;
        int offsetY = vertical ? offset : 0;
        // placementScope.a is true only while A runs and is set back to false after it returns.
        placementScope.a = true;
        androidx.compose.ui.layout.z0_2.a_2.A(placementScope, c, offsetX, offsetY);
        Unit unit = Unit.INSTANCE;
        placementScope.a = false;
        return unit;
    }
}
