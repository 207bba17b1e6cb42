/*
 * Captures the arguments of one FilterChip call and replays them to ChipKt.FilterChip each time
 * invoke is called with a Composer. All fields are final and set by the constructor; only the
 * change mask is adjusted on replay.
 */
package app.ui.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipSize;
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState;

// Recomposition restart lambda for ChipKt.FilterChip.
public final class ChipWithIconsContent implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final ChipSize size;
    public final ChipState state;
    public final Painter leadingIcon;
    public final Painter trailingIcon;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDoubleClick;
    /**
     * Only one change mask is stored here. FilterChip's last int parameter gets a literal 0 in
     * invoke rather than a saved value.
     */
    public final int changed;

    public ChipWithIconsContent(final String label, final Modifier modifier, final ChipSize sizez, final ChipState state, final Painter leadingIcon, final Painter trailingIcon, final Function0 onClick, final Function0 onLongClick, final Function0 onDoubleClick, final int changed) {
        this.label = label;
        this.modifier = modifier;
        this.size = sizez;
        this.state = state;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.changed = changed;
    }


    /**
     * A first argument that is not a Composer, or a second that is not an Integer, throws
     * ClassCastException; the Integer's value is discarded.
     */
    @Override
    public final Object invoke(Object o, final Object o2) {
        final Composer it = (Composer) o;
        ((Integer) o2).intValue();
        // Setting bit 0 means a stored mask of 2 reaches updateChangedFlags as 3.
        ChipKt.FilterChip(this.label, this.modifier, this.size, this.state, this.leadingIcon, this.trailingIcon, this.onClick, this.onLongClick, this.onDoubleClick, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), 0);
        return Unit.INSTANCE;
    }
}
