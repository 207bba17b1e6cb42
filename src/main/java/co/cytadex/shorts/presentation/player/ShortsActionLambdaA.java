/*
 * Captures the arguments of PlayerControls.PlayPauseToggleButton so the same call can be repeated
 * later with whichever Composer invoke receives. The boxed changed value given to invoke is only
 * unboxed. The call uses the captured flags instead, with defaultFlags forwarded as given.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ShortsActionLambdaA implements Function2 {
    public final boolean isActive;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public ShortsActionLambdaA(boolean isActive, Function0 onClick, Modifier modifier, int changedFlags, int defaultFlags) {
        this.isActive = isActive;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // OR with 1 sets the lowest bit before updateChangedFlags: a stored 6 becomes 7, while 7
        // stays 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PlayerControls.PlayPauseToggleButton(isActive, onClick, modifier, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
