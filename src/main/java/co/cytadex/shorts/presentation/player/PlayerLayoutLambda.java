/*
 * Captures the arguments of one ShortsPlayerComponents.drawPlayerActions call so it can be run
 * again with the same inputs. invoke casts its first argument to the Composer and forwards the
 * eleven captured values plus a changed mask. That mask is built from the constant 1, not from any
 * stored state.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import shortvideo.model.ShortVideo;

public final class PlayerLayoutLambda implements kotlin.jvm.functions.Function2 {
    public final ShortVideo playerState;
    public final String videoId;
    public final boolean autoPlay;
    public final boolean live;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function2 onPlayAction;
    public final kotlin.jvm.functions.Function1 onSeek;
    public final kotlin.jvm.functions.Function1 onVolume;
    public final kotlin.jvm.functions.Function0 onFullscreen;
    public final kotlin.jvm.functions.Function0 onClose;
    public final Modifier modifier;

    /**
     * The trailing int argument is accepted but not stored, so any changed bits the caller passes
     * are dropped.
     */
    public PlayerLayoutLambda(ShortVideo playerState, String videoId, boolean autoPlay, boolean live,
                              kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function2 onPlayAction,
                              kotlin.jvm.functions.Function1 onSeek, kotlin.jvm.functions.Function1 onVolume,
                              kotlin.jvm.functions.Function0 onFullscreen, kotlin.jvm.functions.Function0 onClose,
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
        // Only bit 0 is set in the input, which Compose treats as forcing recomposition; no change
        // bits for individual parameters are passed on.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ShortsPlayerComponents.drawPlayerActions(playerState, videoId, autoPlay, live, onRetry,
                onPlayAction, onSeek, onVolume, onFullscreen, onClose, modifier, c, changed);
        return Unit.INSTANCE;
    }
}
