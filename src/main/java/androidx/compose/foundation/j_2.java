/*
 * Draws the node's own content first and then draws the captured style over the area given by
 * offset and size, so the style appears above the content; t also receives 0.0F, the host and 104.
 */
package androidx.compose.foundation;

import app.di.FragmentHostBase;

import drawing.DrawingScope;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class j_2 implements Function1 {
    public final androidx.compose.ui.graphics.y_2 a;
    public final long b;
    public final long c;
    public final FragmentHostBase d;

    public j_2(androidx.compose.ui.graphics.y_2 style, long offset, long size, FragmentHostBase host) {
        this.a = style;
        this.b = offset;
        this.c = size;
        this.d = host;
    }

    @Override
    public final Object invoke(Object p1) {
        DrawingScope onDrawBehind = (DrawingScope) p1;
        onDrawBehind.drawContent();
        androidx.compose.animation.g_2.t(onDrawBehind, a, b, c, 0.0F, d, 104);
        return Unit.INSTANCE;
    }
}
