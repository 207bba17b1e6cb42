/*
 * Captures twenty-one values for ShortsPlayerComponents.drawBottomOverlay and repeats that call
 * with the Composer passed to invoke. Compared with ShortsPlayerLambda, it adds progress,
 * showControls, onShare, onSelect and a modifier, and has no isFullscreen or onPause. Every field
 * is final, so new progress or flags need a new instance.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlinx.coroutines.flow.z_2;
import shortvideo.model.ShortVideo;

public final class ShortsScreenLambda implements Function2 {
    /**
     * A ShortVideo, the same type that ShortsPlayerLambda holds as playerState.
     */
    public final ShortVideo viewModel;
    public final boolean isLive;
    public final boolean isPlaying;
    public final boolean isLoading;
    public final boolean isMuted;
    public final z_2 uiState;
    /**
     * Forwarded as a raw float; no range is enforced here.
     */
    public final float progress;
    public final Function2 content;
    public final Function1 onSeek;
    public final Function1 onVolume;
    public final Function0 onPlay;
    public final Function1 onSettings;
    public final Function1 onProgress;
    /**
     * The other booleans are grouped near the front, but this one is placed after the callbacks,
     * between onProgress and title.
     */
    public final boolean showControls;
    public final String title;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function0 onShare;
    /**
     * A Function1, unlike onShare just before it, which takes no argument.
     */
    public final Function1 onSelect;
    /**
     * The caller's modifier is forwarded as the last value before the composer.
     */
    public final Modifier modifier;

    public ShortsScreenLambda(ShortVideo viewModel, boolean isLive, boolean isPlaying, boolean isLoading, boolean isMuted, z_2 uiState, float progress,
            Function2 content, Function1 onSeek, Function1 onVolume, Function0 onPlay, Function1 onSettings, Function1 onProgress,
            boolean showControls, String title, Function0 onBack, Function0 onNext, Function0 onPrevious, Function0 onShare,
            Function1 onSelect, Modifier modifier, int changedFlags) {
        this.viewModel = viewModel;
        this.isLive = isLive;
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.isMuted = isMuted;
        this.uiState = uiState;
        this.progress = progress;
        this.content = content;
        this.onSeek = onSeek;
        this.onVolume = onVolume;
        this.onPlay = onPlay;
        this.onSettings = onSettings;
        this.onProgress = onProgress;
        this.showControls = showControls;
        this.title = title;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onShare = onShare;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Fixed at updateChangedFlags(1), independent of the changed value received.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments go on in field order. onBack, onNext, onPrevious and onShare are all
        // Function0, and onSeek, onVolume, onSettings and onProgress are all Function1.
        // A swapped pair therefore still compiles but wires the wrong action.
        ShortsPlayerComponents.drawBottomOverlay(viewModel, isLive, isPlaying, isLoading, isMuted, uiState, progress, content,
                onSeek, onVolume, onPlay, onSettings, onProgress, showControls, title, onBack, onNext, onPrevious, onShare, onSelect,
                modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
