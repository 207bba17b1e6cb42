package app.ui.digitfield;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import functions.ComposeFunction2;
import functions.OneArgFunction;

import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.InputDigitFieldInteraction;

import app.result2.UnitValue;

/**
 * Restart lambda that calls DigitFieldKt.inputDigitField again with the captured arguments.
 */
public final class DigitFieldRow implements ComposeFunction2 {
    public final int $defaultTextStyle;
    public final int $$changed;
    public final InputDigitFieldInteraction $interaction;
    public final g_2 $modifier;
    public final OneArgFunction $onValueChange;
    public final float $spacing;
    public final String $value;

    /**
     * defaultTextStyle comes before the changed flags here, the reverse of
     * DigitFieldCellComposable's constructor.
     */
    public DigitFieldRow(String str, OneArgFunction oneArgFunction, g_2 modifier, InputDigitFieldInteraction inputDigitFieldInteraction, float f, int i, int i2) {
        this.$value = str;
        this.$onValueChange = oneArgFunction;
        this.$modifier = modifier;
        this.$interaction = inputDigitFieldInteraction;
        this.$spacing = f;
        this.$defaultTextStyle = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Bit 0 is forced on in the captured flags. changedArg is not used.
        int changedFlags = h3_2.b(this.$$changed | 1);
        DigitFieldKt.inputDigitField(this.$value, this.$onValueChange, this.$modifier, this.$interaction, this.$spacing, this.$defaultTextStyle, (Composer) composerArg, changedFlags);
        return UnitValue.INSTANCE;
    }
}
