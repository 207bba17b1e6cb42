/*
 * Draws the content first and then, only when the captured provider returns true, paints the
 * captured paint and layer on top, mirrored horizontally when the flag is set.
 */
package androidx.compose.foundation.text.selection;

import drawing.DrawingContext;
import drawing.DrawingScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.ui.helpers.MiscCallbacks;

public final class g_2 implements Function1 {
    public final Function0 a;
    public final boolean b;
    public final androidx.compose.ui.graphics.p0_2 c;
    public final androidx.compose.ui.graphics.u_2 d;

    public g_2(Function0 enabledProvider, boolean flipped,
               androidx.compose.ui.graphics.p0_2 transformPaint, androidx.compose.ui.graphics.u_2 drawLayer) {
        this.a = enabledProvider;
        this.b = flipped;
        this.c = transformPaint;
        this.d = drawLayer;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawingScope drawingScope = (DrawingScope) obj;
        // Content is drawn before the check, so it stays visible even when the overlay is turned
        // off.
        drawingScope.drawContent();

        // The provider is evaluated on every draw, so the overlay can switch on and off between
        // frames without rebuilding this object; the provider must return a Boolean.
        if (!((Boolean) this.a.invoke()).booleanValue()) {
            return Unit.INSTANCE;
        }
        if (b) {
            // Mirror horizontally around the center before drawing.
            long center = drawingScope.getCenter();
            DrawingContext drawingContext = drawingScope.getDrawingContext();
            long size = drawingContext.getSize();
            // The canvas is saved before the flip, and the finally call to releaseAndSeek, given
            // the size read beforehand, runs even if drawing throws.
            drawingContext.getCanvas().save();
            try {
                // A scale of -1 on x around the center maps x to 2*cx - x; with center x 50, a
                // point at 10 lands at 90.
                drawingContext.transform.scale(-1.0f, 1.0f, center);
                androidx.compose.animation.g_2.o(drawingScope, c, d);
            } finally {
                MiscCallbacks.releaseAndSeek(drawingContext, size);
            }
        } else {
            androidx.compose.animation.g_2.o(drawingScope, c, d);
        }
        return Unit.INSTANCE;
    }
}
