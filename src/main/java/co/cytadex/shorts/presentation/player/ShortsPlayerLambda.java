/*
 * Captures eighteen values and repeats ShortsPlayerComponents.drawPlayerOverlay with the Composer
 * passed to invoke. These are state flags, a title, the ShortVideo and flow objects, a content
 * function and nine callbacks. Every field is final, so a change in any flag or callback needs a
 * new instance.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlinx.coroutines.flow.z_2;
import shortvideo.model.ShortVideo;

public final class ShortsPlayerLambda implements Function2 {
    public final ShortVideo playerState;
    public final z_2 uiState;
    /**
     * Five booleans are spread around title: isFullscreen, isPlaying, isLoading, isMuted and
     * isLive, each fixed at construction.
     */
    public final boolean isFullscreen;
    public final boolean isPlaying;
    public final boolean isLoading;
    public final String title;
    public final boolean isMuted;
    public final boolean isLive;
    public final Function0 onBack;
    /**
     * Passed through unchanged as the tenth argument; it is not invoked here.
     */
    public final Function2 content;
    public final Function1 onSeek;
    public final Function1 onVolume;
    public final Function1 onSettings;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function1 onProgress;

    public ShortsPlayerLambda(ShortVideo playerState, z_2 uiState, boolean isFullscreen, boolean isPlaying, boolean isLoading, String title, boolean isMuted,
            boolean isLive, Function0 onBack, Function2 content, Function1 onSeek, Function1 onVolume, Function1 onSettings,
            Function0 onPlay, Function0 onPause, Function0 onNext, Function0 onPrevious, Function1 onProgress, int changedFlags) {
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
        // Always updateChangedFlags(1), whatever changed value invoke receives.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order follows the fields. onBack, onPlay, onPause, onNext and onPrevious are
        // all Function0, and onSeek, onVolume, onSettings and onProgress are all Function1, so a
        // swap within either group still compiles.
        ShortsPlayerComponents.drawPlayerOverlay(playerState, uiState, isFullscreen, isPlaying, isLoading, title, isMuted, isLive,
                onBack, content, onSeek, onVolume, onSettings, onPlay, onPause, onNext, onPrevious, onProgress, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
