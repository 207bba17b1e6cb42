/*
 * Saves the arguments of one ChipLabel call, a String, a long, a TextStyle and a boolean, and
 * replays them in that order to ChipKt.ChipLabel on the Composer passed to invoke.
 */
package app.ui.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;


// Recomposition restart lambda for ChipKt.ChipLabel.
public final class TextContent implements Function2 {
    public final String text;
    public final long textStyle;
    public final TextStyle color;
    public final boolean maxLines;
    public final int changed;

    public TextContent(final String text, final long textStyle, final TextStyle color, final boolean maxLines, final int changed) {
        this.text = text;
        this.textStyle = textStyle;
        this.color = color;
        this.maxLines = maxLines;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object o, final Object o2) {
        final Composer it = (Composer) o;
        ((Integer) o2).intValue();
        // The single change mask gets bit 0 set, so 2 becomes 3, and then passes through
        // updateChangedFlags; wrong argument types fail at the casts above.
        ChipKt.ChipLabel(this.text, this.textStyle, this.color, this.maxLines, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
