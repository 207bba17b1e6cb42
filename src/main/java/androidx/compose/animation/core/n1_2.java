/*
 * Frame callback for a Transition. Unless f() reports true, it records the first frame time as the
 * start, turns elapsed time into play time scaled by b and passes that to g.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import mathutil.MathUtils;

public final class n1_2 implements Function1 {
    public final Transition a;
    public final float b;

    public n1_2(Transition transition, float durationScale) {
        this.a = transition;
        this.b = durationScale;
    }

    @Override
    public final Object invoke(Object value) {
        long frameTime = (Long) value;
        Transition transition = this.a;
        if (!transition.f()) {
            androidx.compose.runtime.x2_2 startTime = transition.g;
            // Long.MIN_VALUE marks an unset start, so the first frame's play time is 0.
            if (startTime.f() == Long.MIN_VALUE) {
                startTime.l(frameTime);
                ((androidx.compose.runtime.p1_2) transition.a.b).setValue(Boolean.TRUE);
            }
            long playTime = frameTime - startTime.f();
            float scale = this.b;
            if (scale != 0.0f) {
                // 1000 elapsed at scale 2 gives 500. A zero scale keeps the raw time, and g
                // receives true.
                playTime = MathUtils.round((double) playTime / scale);
            }
            if (transition.b == null) {
                transition.f.l(playTime);
            }
            transition.g(scale == 0.0f, playTime);
        }
        return Unit.INSTANCE;
    }
}
