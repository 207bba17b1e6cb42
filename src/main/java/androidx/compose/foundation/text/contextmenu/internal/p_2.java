/*
 * Function0 with two cases. Case 0 invokes b, passes the result to c.s1, rounds that long with
 * OffsetRounding.round and wraps it in a PackedOffset. Any other case calls c() on c and then runs
 * b if it is present.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import core.Unit;

import kotlin.jvm.functions.Function0;

import geometry.OffsetRounding;

import units.PackedOffset;

public final class p_2 implements Function0 {
    public final int a;
    public final Object c;
    public final Function0 b;

    public p_2(Object target, Function0 action, int i) {
        a = i;
        c = target;
        b = action;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                {
                    // Here b must be non-null and its result must be a layout p_2, or the call or
                    // cast fails.
                    long rounded = OffsetRounding.round(((androidx.compose.foundation.text.contextmenu.provider.h) c)
                            .s1((androidx.compose.ui.layout.p_2) this.b.invoke()));
                    return new PackedOffset(rounded);
                }
            default:
                {
                    ((androidx.compose.material3.e0_2) c).c();
                    Function0 action = this.b;
                    // Only this case tolerates a null b; c() on c still runs first.
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
