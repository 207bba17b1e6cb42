/*
 * Keeps the arguments of one ActionChip call, with modifier first and label second as ActionChip
 * takes them, and passes them back to ChipKt.ActionChip on the Composer given to invoke. The
 * fields are final, so every invoke replays the same inputs.
 */
package app.ui.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState;

// Recomposition restart lambda for ChipKt.ActionChip.
public final class ChipWithLeadingContent implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final ChipState state;
    public final Painter leadingIcon;
    public final Painter trailingIcon;
    public final Painter extraIcon;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDoubleClick;
    /**
     * changed feeds ActionChip's first mask after the 0x1 bit is set; changed2 is forwarded as
     * stored, without going through updateChangedFlags.
     */
    public final int changed;
    public final int changed2;

    public ChipWithLeadingContent(final Modifier modifier, final String label, final ChipState state, final Painter leadingIcon, final Painter trailingIcon, final Painter extraIcon, final Function0 onClick, final Function0 onLongClick, final Function0 onDoubleClick, final int changed, final int changed2) {
        this.modifier = modifier;
        this.label = label;
        this.state = state;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.extraIcon = extraIcon;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.changed = changed;
        this.changed2 = changed2;
    }


    /**
     * Both arguments are cast without checks, so wrong types throw ClassCastException; the second
     * argument is unboxed and its value is not read.
     */
    @Override
    public final Object invoke(Object o, final Object o2) {
        final Composer it = (Composer) o;
        ((Integer) o2).intValue();
        // For a changed of 8, 8 | 0x1 gives 9, and that is the value updateChangedFlags receives.
        // The method always returns Unit.INSTANCE.
        ChipKt.ActionChip(this.modifier, this.label, this.state, this.leadingIcon, this.trailingIcon, this.extraIcon, this.onClick, this.onLongClick, this.onDoubleClick, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.changed2);
        return Unit.INSTANCE;
    }
}
