/*
 * Re-invokes the composable h.a with the captured state, color and modifier against a Composer,
 * and returns Unit. The int argument is unboxed and ignored.
 */
package androidx.compose.material.pullrefresh;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class f_2 implements Function2 {
    public final k_2 a;
    public final long b;
    public final androidx.compose.ui.Modifier c;

    /**
     * The changed argument is accepted but not stored; invoke passes fixed flags of 385 instead.
     */
    public f_2(k_2 state, long color, androidx.compose.ui.Modifier modifier, int changed) {
        this.a = state;
        this.b = color;
        this.c = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        h.a(this.a, this.b, this.c, composer, changed);
        return Unit.INSTANCE;
    }
}
