/*
 * Holds a label's text, font size and colors and, when invoked, passes them with the Composer to
 * DigitFieldKt.digitFieldCell.
 */
package app.ui.digitfield;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class DigitFieldLabel implements Function2 {
    public final InputDigitFieldStyle $colors;
    public final float $fontSize;
    public final String $text;

    public DigitFieldLabel(String text, float fontSize, InputDigitFieldStyle inputDigitFieldStyle, int changed) {
        this.$text = text;
        this.$fontSize = fontSize;
        this.$colors = inputDigitFieldStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Flags are built from the constant 1 alone, independent of both changedArg and the
        // changed value given to the constructor.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        DigitFieldKt.digitFieldCell(this.$text, this.$fontSize, this.$colors, (Composer) composerArg, changedFlags);
        return Unit.INSTANCE;
    }
}
