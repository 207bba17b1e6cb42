/*
 * Captures the arguments of one DigitFieldCell call (content, value, validation, modifier,
 * spacing, default text style and the caller's change flags) so that invoke can repeat the call
 * later with a Composer supplied at that time. Nothing is stored between calls beyond these final
 * fields, so every invocation sees the same arguments.
 */
package app.ui.digitfield;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.DigitFieldCellContent;
import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.DigitFieldCellValidation;


/**
 * Restart lambda: when the scope recomposes, it calls DigitFieldCell again with the captured
 * arguments.
 */
public final class DigitFieldCellComposable implements Function2 {
    public final DigitFieldCellContent $content;
    public final int $defaultTextStyle;
    /**
     * Change flags of the original caller, kept as given; invoke ORs in bit 0 before using them.
     */
    public final int $$changed;
    public final Modifier $modifier;
    public final float $spacing;
    public final DigitFieldCellValidation $validation;
    public final String $value;

    public DigitFieldCellComposable(DigitFieldCellContent digitFieldCellContent, String value, DigitFieldCellValidation digitFieldCellValidation, Modifier modifier, float spacing, int changed, int defaultTextStyle) {
        this.$content = digitFieldCellContent;
        this.$value = value;
        this.$validation = digitFieldCellValidation;
        this.$modifier = modifier;
        this.$spacing = spacing;
        this.$$changed = changed;
        this.$defaultTextStyle = defaultTextStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Bit 0 is set on the captured flags before they pass through updateChangedFlags; the
        // changedArg handed to invoke is ignored, so the flags come only from the value captured
        // at construction.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // $defaultTextStyle follows the flags, which matches DigitFieldCell's parameter
        // order.
        DigitFieldCellKt.DigitFieldCell(this.$content, this.$value, this.$validation, this.$modifier, this.$spacing, (Composer) composerArg, changedFlags, this.$defaultTextStyle);
        return Unit.INSTANCE;
    }
}
