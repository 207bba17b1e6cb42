package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import kotlinx.coroutines.flow.z_2;
import app.result2.UnitValue;

public final class ShortsContentLambda implements ComposeFunction2 {
    public final z_2 uiState;
    public final boolean isLive;
    public final boolean isPlaying;
    public final int maxLines;
    public final OneArgFunction onSelect;
    public final Modifier modifier;
    public final int changedFlags;

    public ShortsContentLambda(z_2 uiState, boolean isLive, boolean isPlaying, int maxLines, OneArgFunction onSelect, Modifier modifier, int changedFlags) {
        this.uiState = uiState;
        this.isLive = isLive;
        this.isPlaying = isPlaying;
        this.maxLines = maxLines;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int updatedFlags = h3_2.b(changedFlags | 1);
        ShortsPlayerComponents.drawSeekBar(uiState, isLive, isPlaying, maxLines, onSelect, modifier, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
