/*
 * Reads a Compose State in one of two ways picked by classId: 0 returns the value as a boxed
 * Float, and any other value returns isAdPlaying of a ShortsPlayerUiState.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.State;

import shorts.state.ShortsPlayerUiState;

public final class StateValueGetter implements kotlin.jvm.functions.Function0 {
    // selects which value of the state is returned
    public final int classId;
    public final State state;

    public StateValueGetter(State state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Accepts any Number stored in the state, so an Integer 3 comes back as 3.0f.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            default:
                // Any classId besides 0 lands here and expects a ShortsPlayerUiState.
                return ((ShortsPlayerUiState) this.state.getValue()).isAdPlaying();
        }
    }
}
