package androidx.compose.foundation;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;



/**
 * Calls Image again with the same captured arguments when the composable restarts.
 */
public final class n0_2 implements Function2 {
    public final Painter a;
    public final String b;
    public final androidx.compose.ui.Modifier c;
    public final androidx.compose.ui.Alignment d;
    public final androidx.compose.ui.layout.ContentScale e;
    public final float f;
    public final androidx.compose.ui.graphics.ColorFilter g;
    public final int h;
    public final int i;

    public n0_2(Painter painter, String contentDescription, androidx.compose.ui.Modifier modifier,
            androidx.compose.ui.Alignment alignment, androidx.compose.ui.layout.ContentScale contentScale, float alpha,
            androidx.compose.ui.graphics.ColorFilter colorFilter, int changed, int flags) {
        this.a = painter;
        this.b = contentDescription;
        this.c = modifier;
        this.d = alignment;
        this.e = contentScale;
        this.f = alpha;
        this.g = colorFilter;
        this.h = changed;
        this.i = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of the changed flags is set. The second flag set `i` is passed on unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(h | 1);
        ImageKt.Image(a, b, c, d, e, f, g, composer, updatedChanged, i);
        return Unit.INSTANCE;
    }
}
