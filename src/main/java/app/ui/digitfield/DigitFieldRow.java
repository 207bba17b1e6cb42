/*
 * Captures the arguments of one DigitFieldKt.inputDigitField call (the current value, its change
 * callback, modifier, interaction, spacing, default text style and caller flags) so that invoke
 * can repeat that call with a Composer given later. Unlike DigitFieldCellComposable, the text
 * style here comes before the Composer in the forwarded argument list.
 */
package app.ui.digitfield;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.InputDigitFieldInteraction;


public final class DigitFieldRow implements Function2 {
    public final int $defaultTextStyle;
    public final int $$changed;
    public final InputDigitFieldInteraction $interaction;
    public final Modifier $modifier;
    public final Function1 $onValueChange;
    public final float $spacing;
    public final String $value;

    public DigitFieldRow(String value, Function1 onValueChange, Modifier modifier, InputDigitFieldInteraction inputDigitFieldInteraction, float spacing, int defaultTextStyle, int changed) {
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$interaction = inputDigitFieldInteraction;
        this.$spacing = spacing;
        this.$defaultTextStyle = defaultTextStyle;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Bit 0 is set on the stored caller flags before updateChangedFlags; the changedArg handed
        // to invoke plays no part.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DigitFieldKt.inputDigitField(this.$value, this.$onValueChange, this.$modifier, this.$interaction, this.$spacing, this.$defaultTextStyle, (Composer) composerArg, changedFlags);
        return Unit.INSTANCE;
    }
}
