/*
 * Draws the captured style after the content by one of three paths. A set flag fills with color c
 * alone. Otherwise, if the float packed in c is below threshold d, the same fill is drawn inset by
 * e. If neither holds, a k_2.c value is drawn at offset f and size g with stroke h.
 */
package androidx.compose.foundation;

import drawing.DrawingScope;
import drawing.ModuleFactoryB;
import drawing.StrokeStyle;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.ui.helpers.MiscCallbacks;


public final class m_2 implements Function1 {
    public final boolean a;
    public final androidx.compose.ui.graphics.y_2 b;
    public final long c;
    public final float d;
    public final float e;
    public final long f;
    public final long g;
    public final StrokeStyle h;

    public m_2(boolean flag, androidx.compose.ui.graphics.y_2 style, long color, float threshold, float inset,
            long offset, long size, StrokeStyle extra) {
        this.a = flag;
        this.b = style;
        this.c = color;
        this.d = threshold;
        this.e = inset;
        this.f = offset;
        this.g = size;
        this.h = extra;
    }

    @Override
    public final Object invoke(Object p1) {
        DrawingScope onDrawBehind = (DrawingScope) p1;
        onDrawBehind.drawContent();
        if (a) {
            androidx.compose.animation.g_2.v(onDrawBehind, b, 0L, 0L, c, null, 246);
            return Unit.INSTANCE;
        } else if (Float.intBitsToFloat((int) (c >> 32)) < d) {
            float insetRight = Float.intBitsToFloat((int) (onDrawBehind.getSize() >> 32)) - e;
            float insetBottom = Float.intBitsToFloat((int) (onDrawBehind.getSize() & 0xFFFFFFFFL)) - e;
            ModuleFactoryB drawContext = onDrawBehind.getDrawContext();
            long previousSize = drawContext.getSize();
            // l is paired with releaseAndSeek in the finally block, so the step opened here is
            // closed and previousSize restored even if drawing throws.
            drawContext.getCanvas().l();
            try {
                drawContext.transform.d(e, e, insetRight, insetBottom, 0);
                androidx.compose.animation.g_2.v(onDrawBehind, b, 0L, 0L, c, null, 246);
                return Unit.INSTANCE;
            } finally {
                MiscCallbacks.releaseAndSeek(drawContext, previousSize);
            }
        } else {
            // k_2.c combines d with c into the value passed alongside offset f, size g and stroke
            // h.
            long alpha = k_2.c(d, c);
            androidx.compose.animation.g_2.v(onDrawBehind, b, f, g, alpha, h, 208);
            return Unit.INSTANCE;
        }
    }
}
