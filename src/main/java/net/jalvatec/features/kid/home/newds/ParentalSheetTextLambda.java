/*
 * Replays CaptionsKt.CaptionText with the captured text and modifier when Compose restarts that
 * scope, carrying the caller's changed mask forward with bit 0 set.
 */
package net.jalvatec.features.kid.home.newds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class ParentalSheetTextLambda implements Function2 {
    public final String $text;
    public final Modifier $modifier;
    /**
     * The caller's changed mask; for example, 4 becomes 5 once invoke sets bit 0 on it, and
     * updateChangedFlags then adjusts the result.
     */
    public final int $$changed;

    public ParentalSheetTextLambda(String str, Modifier modifier, int i) {
        this.$text = str;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked for null by getClass, and its value plays no part
        // in these flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CaptionsKt.CaptionText(this.$text, this.$modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
