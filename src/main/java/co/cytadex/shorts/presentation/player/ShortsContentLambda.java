/*
 * Captures the arguments for ShortsPlayerComponents.drawSeekBar and makes that call again with the
 * Composer given to invoke. These are the uiState flow object, the live and playing flags, a
 * maxLines count, a selection callback and a modifier. The changed value received is only unboxed;
 * the captured flags drive the call.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlinx.coroutines.flow.z_2;

public final class ShortsContentLambda implements Function2 {
    public final z_2 uiState;
    public final boolean isLive;
    public final boolean isPlaying;
    public final int maxLines;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int changedFlags;

    public ShortsContentLambda(z_2 uiState, boolean isLive, boolean isPlaying, int maxLines, Function1 onSelect, Modifier modifier, int changedFlags) {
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
        // Example: stored flags of 0 become 1 before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Arguments follow the field order; isLive and isPlaying are both booleans, so swapping
        // them would still compile.
        ShortsPlayerComponents.drawSeekBar(uiState, isLive, isPlaying, maxLines, onSelect, modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
