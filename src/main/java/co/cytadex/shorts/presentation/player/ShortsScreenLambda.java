package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import kotlinx.coroutines.flow.z_2;
import shortvideo.model.ShortVideo;
import app.result2.UnitValue;

/**
 * Deferred call to drawBottomOverlay that carries the screen state, progress, content slot, every
 * callback and the modifier.
 */
public final class ShortsScreenLambda implements ComposeFunction2 {
    public final ShortVideo viewModel;
    public final boolean isLive;
    public final boolean isPlaying;
    public final boolean isLoading;
    public final boolean isMuted;
    public final z_2 uiState;
    public final float progress;
    public final ComposeFunction2 content;
    public final OneArgFunction onSeek;
    public final OneArgFunction onVolume;
    public final ZeroArgFunction onPlay;
    public final OneArgFunction onSettings;
    public final OneArgFunction onProgress;
    public final boolean showControls;
    public final String title;
    public final ZeroArgFunction onBack;
    public final ZeroArgFunction onNext;
    public final ZeroArgFunction onPrevious;
    public final ZeroArgFunction onShare;
    public final OneArgFunction onSelect;
    public final Modifier modifier;

    public ShortsScreenLambda(ShortVideo viewModel, boolean isLive, boolean isPlaying, boolean isLoading, boolean isMuted, z_2 uiState, float progress,
            ComposeFunction2 content, OneArgFunction onSeek, OneArgFunction onVolume, ZeroArgFunction onPlay, OneArgFunction onSettings, OneArgFunction onProgress,
            boolean showControls, String title, ZeroArgFunction onBack, ZeroArgFunction onNext, ZeroArgFunction onPrevious, ZeroArgFunction onShare,
            OneArgFunction onSelect, Modifier modifier, int changedFlags) {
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
        // The flags handed on are built from the constant 1 alone.
        int updatedFlags = h3_2.b(1);
        // Arguments go on in field order. onBack, onNext, onPrevious and onShare are all
        // ZeroArgFunction, and onSeek, onVolume, onSettings and onProgress are all OneArgFunction.
        // A swapped pair therefore still compiles but wires the wrong action.
        ShortsPlayerComponents.drawBottomOverlay(viewModel, isLive, isPlaying, isLoading, isMuted, uiState, progress, content,
                onSeek, onVolume, onPlay, onSettings, onProgress, showControls, title, onBack, onNext, onPrevious, onShare, onSelect,
                modifier, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
