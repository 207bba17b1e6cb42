/*
 * Keeps the arguments of one ChipIcon call and replays them via ChipKt.ChipIcon on the Composer
 * given to invoke. These are a Painter, a long tint, a float alpha, an enabled flag and a click
 * callback.
 */
package app.ui.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


// Recomposition restart lambda for ChipKt.ChipIcon.
public final class PainterContent implements Function2 {
    public final Painter icon;
    public final long tint;
    public final float alpha;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    public PainterContent(final Painter icon, final long tint, final float alpha, final boolean enabled, final Function0 onClick, final int changed) {
        this.icon = icon;
        this.tint = tint;
        this.alpha = alpha;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, final Object o2) {
        final Composer it = (Composer) o;
        ((Integer) o2).intValue();
        // ChipIcon takes a single change mask, so only changed is sent, with bit 0 set: 10 becomes
        // 11 before updateChangedFlags. A wrong argument type throws ClassCastException at the
        // casts above.
        ChipKt.ChipIcon(this.icon, this.tint, this.alpha, this.enabled, this.onClick, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
