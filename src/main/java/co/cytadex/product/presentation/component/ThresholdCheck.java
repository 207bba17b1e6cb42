/*
 * Reports whether the State's current numeric value has reached threshold, reading it again on
 * every call.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.State;

public final class ThresholdCheck implements kotlin.jvm.functions.Function0 {
    public final float threshold;
    public final State state;

    public ThresholdCheck(State state, float threshold) {
        this.state = state;
        this.threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The comparison is inclusive: with a threshold of 0.5, a value of 0.5 gives true and 0.49
        // gives false, and NaN gives false.
        return Boolean.valueOf(((Number) this.state.getValue()).floatValue() >= this.threshold);
    }
}
