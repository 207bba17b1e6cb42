/*
 * Draws a rotating arc with an arrow onto a drawing scope, driven by how far the state has been
 * pulled relative to its threshold. invoke turns that ratio into a rotation, a start angle, an end
 * angle and a scale, and reads a float from the progress State that goes to both drawing calls. It
 * then rotates the canvas, strokes an arc inside a square whose half-width is the radius plus half
 * the stroke width, and hands the same bounds and values to h.c to draw the arrow. The canvas is
 * saved before drawing and restored afterwards.
 */
package androidx.compose.material.pullrefresh;

import androidx.compose.material.ripple.q_2;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.ui.graphics.Path;


import drawing.CanvasDrawing;
import drawing.DrawingScope;
import drawing.StrokeStyle;


import geometry.Bounds;

import graphicsutil.CanvasTransforms;

public final class e_2 implements Function1 {
    public final k_2 a;
    public final State b;
    public final long c;
    public final Path d;

    public e_2(k_2 state, State progress, long color, Path path) {
        this.a = state;
        this.b = progress;
        this.c = color;
        this.d = path;
    }

    // Rotates the canvas and draws the refresh arc and its arrow for the current pull progress.
    @Override
    public final Object invoke(Object p0) {
        DrawingScope drawScope = (DrawingScope) p0;
        k_2 state = this.a;
        float fraction = state.a() / state.g.c();
        float min = Math.min(1.0f, fraction) - 0.4f;
        // Worked example at fraction 1.0: min is 0.6, so max is 1.0, and f is 0. That gives f3 =
        // 0.075 and f4 = 0.875, so the start angle f7 is 27 degrees and f6 is 315.
        float max = Math.max(min, 0.0f) * 5 / 3;
        float abs2 = Math.abs(fraction) - 1.0f;
        float f = 0.0f;
        // The overshoot past 1.0 is clamped to the range 0 to 2 before the easing f - f²/4 is
        // applied.
        if (!(abs2 < 0.0f)) {
            f = abs2;
        }
        if (f > 2.0f) {
            f = 2.0f;
        }
        float pow = ((float) Math.pow(f, 2)) / 4;
        float f3 = ((0.4f * max) - 0.25f + (f - pow)) * 0.5f;
        float f4 = (0.8f * max) + f3;
        float f5 = 360;
        float f6 = f4 * f5;
        float f7 = f3 * f5;
        float min2 = Math.min(1.0f, max);
        a_2 arcValues = new a_2(f3, f7, f6, min2);
        float floatValue = ((Number) this.b.getValue()).floatValue();
        long center = drawScope.center();
        CanvasDrawing.DrawingContext context = drawScope.drawingContext();
        long previousSize = context.size();
        context.canvas().save();
        try {
            context.transform.rotate(f3, center);
            float radius = drawScope.toPixels(h.c);
            float strokeWidth = h.d;
            float halfSize = drawScope.toPixels(strokeWidth) / 2.0f + radius;
            Bounds bounds = new Bounds(Float.intBitsToFloat((int) (q_2.k(drawScope.size()) >> 32)) - halfSize,
                    Float.intBitsToFloat((int) (q_2.k(drawScope.size()) & 4294967295L)) - halfSize,
                    Float.intBitsToFloat((int) (q_2.k(drawScope.size()) >> 32)) + halfSize,
                    Float.intBitsToFloat((int) (q_2.k(drawScope.size()) & 4294967295L)) + halfSize);
            // The sweep passed is the end angle minus the start angle, so the arc spans f6 - f7
            // degrees.
            androidx.compose.animation.g_2.l(drawScope, this.c, f7, f6 - f7, bounds.topLeft(), bounds.size(), floatValue,
                    new StrokeStyle(drawScope.toPixels(strokeWidth), 0.0f, 2, 0, 26), 768);
            h.c(drawScope, this.d, bounds, this.c, floatValue, arcValues);
            return Unit.INSTANCE;
        } finally {
            // Restoring in finally undoes the rotation even when drawing throws.
            CanvasTransforms.restore(context, previousSize);
        }
    }
}
