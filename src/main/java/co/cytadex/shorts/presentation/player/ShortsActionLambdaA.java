package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;
import functions.ComposeFunction2;
import functions.ZeroArgFunction;
import app.result2.UnitValue;

/**
 * Deferred call to PlayerControls.PlayPauseToggleButton with the captured isActive flag, click
 * handler and modifier.
 */
public final class ShortsActionLambdaA implements ComposeFunction2 {
    public final boolean isActive;
    public final ZeroArgFunction onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public ShortsActionLambdaA(boolean isActive, ZeroArgFunction onClick, Modifier modifier, int changedFlags, int defaultFlags) {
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
        // Only changedFlags gets its lowest bit set. defaultFlags is passed through exactly as
        // captured.
        int updatedFlags = h3_2.b(changedFlags | 1);
        PlayerControls.PlayPauseToggleButton(isActive, onClick, modifier, composer, updatedFlags, defaultFlags);
        return UnitValue.INSTANCE;
    }
}
