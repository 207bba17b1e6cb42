package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import kotlinx.coroutines.flow.z_2;
import shortvideo.model.ShortVideo;
import app.result2.UnitValue;

/**
 * Deferred call to drawPlayerOverlay that carries the full player state and every callback the
 * overlay can fire.
 */
public final class ShortsPlayerLambda implements ComposeFunction2 {
    public final ShortVideo playerState;
    public final z_2 uiState;
    public final boolean isFullscreen;
    public final boolean isPlaying;
    public final boolean isLoading;
    public final String title;
    public final boolean isMuted;
    public final boolean isLive;
    public final ZeroArgFunction onBack;
    public final ComposeFunction2 content;
    public final OneArgFunction onSeek;
    public final OneArgFunction onVolume;
    public final OneArgFunction onSettings;
    public final ZeroArgFunction onPlay;
    public final ZeroArgFunction onPause;
    public final ZeroArgFunction onNext;
    public final ZeroArgFunction onPrevious;
    public final OneArgFunction onProgress;

    public ShortsPlayerLambda(ShortVideo playerState, z_2 uiState, boolean isFullscreen, boolean isPlaying, boolean isLoading, String title, boolean isMuted,
            boolean isLive, ZeroArgFunction onBack, ComposeFunction2 content, OneArgFunction onSeek, OneArgFunction onVolume, OneArgFunction onSettings,
            ZeroArgFunction onPlay, ZeroArgFunction onPause, ZeroArgFunction onNext, ZeroArgFunction onPrevious, OneArgFunction onProgress, int changedFlags) {
        this.playerState = playerState;
        this.uiState = uiState;
        this.isFullscreen = isFullscreen;
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.title = title;
        this.isMuted = isMuted;
        this.isLive = isLive;
        this.onBack = onBack;
        this.content = content;
        this.onSeek = onSeek;
        this.onVolume = onVolume;
        this.onSettings = onSettings;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onProgress = onProgress;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The flags handed on are built from the constant 1 alone.
        int updatedFlags = h3_2.b(1);
        // Arguments are passed in field order. Several neighbouring parameters share a type, such
        // as onPlay, onPause, onNext and onPrevious, so a swapped pair still compiles but wires
        // the wrong action.
        ShortsPlayerComponents.drawPlayerOverlay(playerState, uiState, isFullscreen, isPlaying, isLoading, title, isMuted, isLive,
                onBack, content, onSeek, onVolume, onSettings, onPlay, onPause, onNext, onPrevious, onProgress, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
