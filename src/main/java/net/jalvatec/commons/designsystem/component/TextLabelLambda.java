/*
 * Composes a text label whose color depends on selection: White when selected, Rose otherwise, in
 * bodySmallStyle. The two sizes passed to p_2.h start at 16 and 14. They are scaled through
 * DimensionsHelper only when the configured smallest screen width is positive.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.foundation.layout.p_2;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import dimens.DimensionsHelper;
import dimens.DimensionsConfig;
import text.TextStyle;
import theme.ColorPalette;
import theme.TypographyDefaults;

public final class TextLabelLambda implements Function2 {
    public final boolean selected;
    public final String text;

    public TextLabelLambda(boolean selected, String text) {
        this.selected = selected;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unlike the sibling classes, this one reads the flags, so a null changedArg fails here on
        // unboxing.
        int changedFlags = (Integer) changedArg;
        // Example: flags 2 give the arguments 0 and false, and flags 3 give 1 and true. The else
        // branch calls composer.B() instead of building the label.
        if (composer.o(changedFlags & 1, (changedFlags & 3) != 2)) {
            long color = this.selected ? ColorPalette.White : ColorPalette.Rose;
            TextStyle textStyle = TypographyDefaults.bodySmallStyle;
            float f = 16;
            DimensionsConfig windowSize = DimensionsHelper.config;
            if (windowSize.getSmallestScreenWidthDp() > 0) {
                f = DimensionsHelper.scale(f);
            }
            float f2 = 14;
            if (windowSize.getSmallestScreenWidthDp() > 0) {
                f2 = DimensionsHelper.scale(f2);
            }
            Modifier modifierH = p_2.h(Modifier.Companion, f, f2);
            TextKt.a(this.text, modifierH, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composer, 48, 1575936, 57336);
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
