package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;
import functions.ComposeFunction2;
import functions.ZeroArgFunction;
import app.result2.UnitValue;

/**
 * Deferred call to PlayerControls.MuteToggleButton. isVisible, onClick and modifier are passed on
 * unchanged.
 */
public final class ShortsIconLambda implements ComposeFunction2 {
    public final boolean isVisible;
    public final ZeroArgFunction onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public ShortsIconLambda(boolean isVisible, ZeroArgFunction onClick, Modifier modifier, int changedFlags, int defaultFlags) {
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
        // changedFlags gets its lowest bit set, so 4 becomes 5. defaultFlags goes on as captured.
        int updatedFlags = h3_2.b(changedFlags | 1);
        PlayerControls.MuteToggleButton(isVisible, onClick, modifier, composer, updatedFlags, defaultFlags);
        return UnitValue.INSTANCE;
    }
}
