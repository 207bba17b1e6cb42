/*
 * Captures the arguments of PlayerControls.MuteToggleButton and repeats that call with the
 * Composer passed to invoke. These are a boolean, a click callback, a modifier and two flag
 * values. The boolean stored as isVisible is what the button call receives as its first argument.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ShortsIconLambda implements Function2 {
    public final boolean isVisible;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public ShortsIconLambda(boolean isVisible, Function0 onClick, Modifier modifier, int changedFlags, int defaultFlags) {
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Only changedFlags gets its lowest bit forced on, as in 8 becoming 9; defaultFlags is
        // forwarded untouched.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PlayerControls.MuteToggleButton(isVisible, onClick, modifier, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
