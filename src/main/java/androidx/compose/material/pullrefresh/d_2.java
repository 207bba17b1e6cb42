/*
 * Re-invokes the composable h.b with the refreshing flag, state, modifier and two packed long
 * values captured at construction, so the same call can be replayed against a new Composer. The
 * int argument is unboxed and discarded, and the result is always Unit.
 */
package androidx.compose.material.pullrefresh;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class d_2 implements Function2 {
    public final boolean a;
    public final k_2 b;
    public final androidx.compose.ui.Modifier c;
    public final long d;
    public final long e;
    public final int f;

    public d_2(boolean isRefreshing, k_2 state, androidx.compose.ui.Modifier modifier, long color, long offset, int flags) {
        this.a = isRefreshing;
        this.b = state;
        this.c = modifier;
        this.d = color;
        this.e = offset;
        this.f = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The lowest bit is set on the saved flags before they pass through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.f | 1);
        h.b(this.a, this.b, this.c, this.d, this.e, composer, changed);
        return Unit.INSTANCE;
    }
}
