/*
 * Stores every argument of one BaseChip call so the chip can be drawn again with the same inputs.
 * When invoke is called with a Composer, the stored values are replayed to ChipKt.BaseChip on that
 * Composer, with the change masks adjusted first. All fields are final and are set once in the
 * constructor.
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
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipVariant;

// Recomposition restart lambda for ChipKt.BaseChip.
public final class ChipVariantContent implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final ChipVariant variant;
    public final ChipState state;
    public final boolean selected;
    public final Painter leadingIcon;
    public final Painter trailingIcon;
    public final Painter extraIcon;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDoubleClick;
    /**
     * Three change masks are kept apart because BaseChip takes them as three separate int
     * parameters, and invoke treats each one differently.
     */
    public final int changed;
    public final int changed2;
    public final int changed3;

    public ChipVariantContent(final String label, final Modifier modifier, final ChipVariant chipVariant, final ChipState state, final boolean selected, final Painter leadingIcon, final Painter trailingIcon, final Painter extraIcon, final Function0 onClick, final Function0 onLongClick, final Function0 onDoubleClick, final int changed, final int changed2, final int changed3) {
        this.label = label;
        this.modifier = modifier;
        this.variant = chipVariant;
        this.state = state;
        this.selected = selected;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.extraIcon = extraIcon;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.changed = changed;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }


    /**
     * The first argument must be a Composer and the second an Integer, or a ClassCastException is
     * thrown; the Integer is unboxed but its value is not used.
     */
    @Override
    public final Object invoke(Object o, final Object o2) {
        final Composer it = (Composer) o;
        ((Integer) o2).intValue();
        // changed is ORed with 0x1 before updateChangedFlags, so a stored changed of 4 is passed
        // in as 5. changed2 goes through updateChangedFlags without the OR, and changed3 is passed
        // exactly as stored.
        ChipKt.BaseChip(this.label, this.modifier, this.variant, this.state, this.selected, this.leadingIcon, this.trailingIcon, this.extraIcon, this.onClick, this.onLongClick, this.onDoubleClick, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.changed3);
        return Unit.INSTANCE;
    }
}
