package co.cytadex.product.presentation.component;

import androidx.compose.runtime.e3_2;

import shorts.state.ShortsPlayerUiState;

/**
 * Reads state afresh on each call. classId picks the reading, so state must hold a Number for 0
 * and a ShortsPlayerUiState for any other value.
 */
public final class StateValueGetter implements functions.ZeroArgFunction {
    // selects which value of the state is returned
    public final int classId;
    public final e3_2 state;

    public StateValueGetter(e3_2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // For example, an Integer 3 becomes 3.0f.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            default:
                return ((ShortsPlayerUiState) this.state.getValue()).isAdPlaying;
        }
    }
}
