package co.cytadex.shorts.presentation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import shorts.state.ShortsPlayerUiState;

/**
 * Reads one flag from the current ShortsPlayerUiState on every call, so callers get the latest
 * value rather than a snapshot.
 */
public final class ShortsFlagProvider implements Function0 {
    public final int switching_field;
    public final State state;

    public ShortsFlagProvider(int selector, MutableState mutableState) {
        this.switching_field = selector;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects isMuted. Every other value, including negatives, selects
        // isDeviceLandscape.
        switch (this.switching_field) {
            case 0:
                return ((ShortsPlayerUiState) this.state.getValue()).isMuted();
            default:
                return ((ShortsPlayerUiState) this.state.getValue()).isDeviceLandscape();
        }
    }
}
