/*
 * A draw callback that, for each draw scope, builds a paint sized from half the scope's width and
 * a layer from the captured color, then registers a g_2 that draws both over the content.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.lazy.layout.l1_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class f_2 implements Function1 {
    public final long a;
    public final Function0 b;
    public final boolean c;

    public f_2(long color, Function0 layerProvider, boolean clip) {
        this.a = color;
        this.b = layerProvider;
        this.c = clip;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.draw.d_2 drawScope = (androidx.compose.ui.draw.d_2) obj;
        // The width sits in the upper 32 bits of the packed size; half of it is passed on.
        androidx.compose.ui.graphics.p0_2 transformPaint =
                l1_2.m(drawScope, Float.intBitsToFloat((int) (drawScope.a.o() >> 32)) / 2.0F);
        androidx.compose.ui.graphics.u_2 drawLayer = new androidx.compose.ui.graphics.u_2(this.a, 5);
        // g_2 receives the provider and clip flag exactly as captured, together with the paint and
        // layer built for this scope.
        return drawScope.d(new g_2(
                this.b, this.c,
                transformPaint,
                drawLayer));
    }
}
