package co.cytadex.product.presentation.component;

import androidx.compose.runtime.e3_2;

/**
 * Compares state with threshold inclusively. With threshold 0.5, a value of 0.5 gives true and
 * 0.49 gives false.
 */
public final class ThresholdCheck implements functions.ZeroArgFunction {
    public final float threshold;
    public final e3_2 state;

    public ThresholdCheck(e3_2 state, float threshold) {
        this.state = state;
        this.threshold = threshold;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        return Boolean.valueOf(((Number) this.state.getValue()).floatValue() >= this.threshold);
    }
}
