/*
 * Saves the inputs of one ChipKt.Chip call, including a variant and a size, and replays them on
 * the Composer passed to invoke.
 */
package app.ui.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipSize;
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState;
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipVariant;

// Recomposition restart lambda for ChipKt.Chip.
public final class ChipWithSizeContent implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final ChipVariant variant;
    public final ChipSize size;
    public final ChipState state;
    public final Function0 onClick;
    /**
     * In this class leadingIcon and trailingIcon are Function0 values rather than Painters, and
     * they are handed to Chip as they are.
     */
    public final Function0 leadingIcon;
    public final Function0 trailingIcon;
    public final int changed;
    public final int changed2;

    public ChipWithSizeContent(final String label, final Modifier modifier, final ChipVariant variant, final ChipSize size, final ChipState state, final Function0 onClick, final Function0 leadingIcon, final Function0 trailingIcon, final int changed, final int changed2) {
        this.label = label;
        this.modifier = modifier;
        this.variant = variant;
        this.size = size;
        this.state = state;
        this.onClick = onClick;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * The Composer cast and the Integer unboxing throw on wrong argument types, and the unboxed
     * number is dropped. Unit.INSTANCE is returned because Function2 must produce an Object.
     */
    @Override
    public final Object invoke(Object o, final Object o2) {
        final Composer it = (Composer) o;
        ((Integer) o2).intValue();
        // Only changed is ORed with 0x1 and sent through updateChangedFlags, so 0 becomes 1.
        // changed2 reaches Chip untouched.
        ChipKt.Chip(this.label, this.modifier, this.variant, this.size, this.state, this.onClick, this.leadingIcon, this.trailingIcon, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.changed2);
        return Unit.INSTANCE;
    }
}
