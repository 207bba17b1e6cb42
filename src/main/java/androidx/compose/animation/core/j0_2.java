/*
 * Pushes a new initial and target value into an InfiniteTransition.a_2 when invoked, but only if
 * either one differs by equals from the a and b it holds. In that case the spec is stored, f is
 * rebuilt as an h1_2, the owner's b state is set to true, g is cleared and h is set.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class j0_2 implements Function0 {
    public final Number a;
    public final InfiniteTransition.a_2 b;
    public final Number c;
    public final f0_2 d;

    public j0_2(Number initialValue, InfiniteTransition.a_2 animation, Number targetValue, f0_2 spec) {
        this.a = initialValue;
        this.b = animation;
        this.c = targetValue;
        this.d = spec;
    }

    @Override
    public final Object invoke() {
        InfiniteTransition.a_2 animation = this.b;
        if (!this.a.equals(animation.a) || !this.c.equals(animation.b)) {
            animation.a = this.a;
            animation.b = this.c;
            f0_2 spec = this.d;
            animation.e = spec;
            animation.f = new h1_2(spec, animation.c, this.a, this.c, null);
            animation.this$0.b.setValue(Boolean.TRUE);
            animation.g = false;
            animation.h = true;
        }
        return Unit.INSTANCE;
    }
}
