/*
 * Stores every argument of one Image call and replays them when invoked with a Composer and an
 * int, so the painter, description, layout, alpha and color filter stay identical across restarts.
 * The int argument is only checked for null; the composition flags come from the stored changed
 * value.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;



/**
 * Calls Image again with the same captured arguments when the composable restarts.
 */
public final class n0_2 implements Function2 {
    public final Painter painter;
    public final String contentDescription;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Alignment alignment;
    public final androidx.compose.ui.layout.ContentScale contentScale;
    public final float alpha;
    public final androidx.compose.ui.graphics.ColorFilter colorFilter;
    public final int changed;
    public final int flags;

    public n0_2(Painter painter, String contentDescription, androidx.compose.ui.Modifier modifier,
            androidx.compose.ui.Alignment alignment, androidx.compose.ui.layout.ContentScale contentScale, float alpha,
            androidx.compose.ui.graphics.ColorFilter colorFilter, int changed, int flags) {
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of the changed flags is set. The second flag set `flags` is passed on unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // For example, changed 0b100 becomes 0b101 before updateChangedFlags, and a value that
        // already has bit 0 set is unchanged by the OR.
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, updatedChanged, flags);
        return Unit.INSTANCE;
    }
}
