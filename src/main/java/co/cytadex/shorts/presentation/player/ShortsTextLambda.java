/*
 * Passes a captured text to TextKt.a with the neutral primary text color and bodyMedium style from
 * the captured design tokens, plus a modifier built from verticalOffset. The body runs only when
 * the flag check on changed passes; otherwise composer.B is called and no field is read.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import textlayout.TextLayoutCallback;
import app.design.tokens.DesignTokens;
import typography.TextStyle;

public final class ShortsTextLambda implements Function2 {
    public final DesignTokens shortsStyle;
    public final float verticalOffset;
    public final String text;

    public ShortsTextLambda(DesignTokens shortsStyle, float verticalOffset, String text) {
        this.shortsStyle = shortsStyle;
        this.verticalOffset = verticalOffset;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        // changed = 2 gives 0 and false to the check, and changed = 3 gives 1 and true.
        if (composer.o(changed & 1, (changed & 3) != 2)) {
            DesignTokens tokens = shortsStyle;
            long color = tokens.colors.neutral.textPrimary;
            TextStyle style = tokens.typography.bodyMedium;
            Modifier modifier = androidx.compose.foundation.layout.s_2.o(0.0F, verticalOffset, 1, Modifier.Companion);
            TextLayoutCallback onTextLayout = new TextLayoutCallback(6);
            // Only text, modifier, color and style derive from the fields; every other argument,
            // including 2, 1 and the trailing 0, 3120 and 54776, is fixed.
            TextKt.a(text, modifier, color, 0L, null, null, null, 0L, null, onTextLayout, 0L, 2, false, 1, 0, null, style, composer, 0, 3120, 54776);
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
