/*
 * Runs one of two no-argument actions, picked by the selector. Selector 0 returns a Boolean built
 * from a ShortsPlayerUiState and a MutableState flag. Any other selector hands a Download to a
 * Function1 when the flag is false. Both Object fields are cast inside the chosen branch, so the
 * caller must pass the types that branch expects.
 */
package co.cytadex.shorts.presentation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import net.jalvatec.domain.download.model.Download;
import shorts.state.ShortsPlayerUiState;

public final class ShortsActionHandler implements Function0 {
    public final boolean $isPaginationTriggered;
    public final Object $state;
    public final int $switching_field;
    public final Object $this_produceState;

    public ShortsActionHandler(int selector, Object obj, Object obj2, boolean isPaginationTriggered) {
        this.$switching_field = selector;
        this.$isPaginationTriggered = isPaginationTriggered;
        this.$this_produceState = obj;
        this.$state = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                ShortsPlayerUiState shortsPlayerUiState = (ShortsPlayerUiState) this.$this_produceState;
                // Evaluated left to right with short-circuit, so a false $isPaginationTriggered
                // gives false without reading the MutableState or the player flags.
                return Boolean.valueOf(this.$isPaginationTriggered && ((Boolean) ((MutableState) this.$state).getValue()).booleanValue() && shortsPlayerUiState.isPlaying() && shortsPlayerUiState.getHasFirstFrame() && !shortsPlayerUiState.isBuffering());
            default:
                Download download = (Download) this.$this_produceState;
                // A true flag or a null Download makes this branch a no-op that still returns
                // Unit.
                if (!this.$isPaginationTriggered && download != null) {
                    ((Function1) this.$state).invoke(download);
                }
                return Unit.INSTANCE;
        }
    }
}
