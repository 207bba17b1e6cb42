/*
 * Records the arguments of one ChipsBar call and replays them through ChipKt.ChipsBar on the
 * Composer given to invoke. These are a list of items, a boxed selected index, a variant, an
 * alignment, a PaddingValues value and a content lambda.
 */
package app.ui.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState;
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipVariant;
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipsBarAlignment;

import java.util.List;

// Recomposition restart lambda for ChipKt.ChipsBar.
public final class ChipsBarContent implements Function2 {
    public final List items;
    public final Modifier modifier;
    /**
     * selectedIndex is a boxed Integer, so it can hold null, and it is passed to ChipsBar without
     * unboxing.
     */
    public final Integer selectedIndex;
    public final ChipVariant variant;
    public final ChipsBarAlignment alignment;
    public final PaddingValues onSelect;
    public final Function2 content;
    public final int changed;
    public final int changed2;

    /**
     * The first and second constructor arguments are stored as items and modifier and are passed
     * to ChipsBar in those same positions.
     */
    public ChipsBarContent(final List colorScheme, final Modifier composeModifier, final Integer selectedIndex, final ChipVariant variant, final ChipsBarAlignment alignment, final PaddingValues onSelect, final Function2 content, final int changed, final int changed2) {
        this.items = colorScheme;
        this.modifier = composeModifier;
        this.selectedIndex = selectedIndex;
        this.variant = variant;
        this.alignment = alignment;
        this.onSelect = onSelect;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Wrong argument types throw ClassCastException at the casts, and the unboxed Integer is not
     * used.
     */
    @Override
    public final Object invoke(Object o, final Object o2) {
        final Composer it = (Composer) o;
        ((Integer) o2).intValue();
        final ChipState state = ChipState.Enable;
        // changed is ORed with 0x1, so 0 becomes 1 before updateChangedFlags; changed2 goes
        // through as stored.
        ChipKt.ChipsBar(this.items, this.modifier, this.selectedIndex, this.variant, this.alignment, this.onSelect, this.content, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.changed2);
        return Unit.INSTANCE;
    }
}
