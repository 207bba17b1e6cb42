package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.result2.UnitValue;
import shortvideo.model.ShortVideo;

/**
 * Restart lambda for ShortsPlayerComponents.drawPlayerActions. It holds one call's arguments so
 * Compose can repeat the call.
 */
public final class PlayerLayoutLambda implements functions.ComposeFunction2 {
    public final ShortVideo playerState;
    public final String videoId;
    public final boolean autoPlay;
    public final boolean live;
    public final functions.ZeroArgFunction onRetry;
    public final functions.ComposeFunction2 onPlayAction;
    public final functions.OneArgFunction onSeek;
    public final functions.OneArgFunction onVolume;
    public final functions.ZeroArgFunction onFullscreen;
    public final functions.ZeroArgFunction onClose;
    public final Modifier modifier;

    /**
     * The trailing int is accepted but never stored. It has no effect on the call made in invoke.
     */
    public PlayerLayoutLambda(ShortVideo playerState, String videoId, boolean autoPlay, boolean live,
                              functions.ZeroArgFunction onRetry, functions.ComposeFunction2 onPlayAction,
                              functions.OneArgFunction onSeek, functions.OneArgFunction onVolume,
                              functions.ZeroArgFunction onFullscreen, functions.ZeroArgFunction onClose,
                              Modifier modifier, int i) {
        this.playerState = playerState;
        this.videoId = videoId;
        this.autoPlay = autoPlay;
        this.live = live;
        this.onRetry = onRetry;
        this.onPlayAction = onPlayAction;
        this.onSeek = onSeek;
        this.onVolume = onVolume;
        this.onFullscreen = onFullscreen;
        this.onClose = onClose;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        ((Integer) p1).intValue();
        // This always passes updateChangedFlags(1), bit 1 alone, whatever int the constructor got.
        // No captured mask is involved.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Positional arguments must match drawPlayerActions. Neighbouring callbacks of the same
        // type would compile if swapped.
        ShortsPlayerComponents.drawPlayerActions(playerState, videoId, autoPlay, live, onRetry,
                onPlayAction, onSeek, onVolume, onFullscreen, onClose, modifier, c, changed);
        return UnitValue.INSTANCE;
    }
}
