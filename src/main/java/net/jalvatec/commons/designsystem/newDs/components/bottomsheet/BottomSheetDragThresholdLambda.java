/*
 * Takes a packed size, compares its low 32 bits to a threshold converted through density.toPx, and
 * writes the Boolean result into a shared MutableState on every call, so readers of that state see
 * whether the threshold has been met.
 */
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;


import metrics.DensityScope;
import metrics.PackedValue;

public final class BottomSheetDragThresholdLambda implements Function1 {
    public final DensityScope density;
    public final float threshold;
    public final MutableState reachedState;

    public BottomSheetDragThresholdLambda(DensityScope density, float threshold, MutableState reachedState) {
        this.density = density;
        this.threshold = threshold;
        this.reachedState = reachedState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object sizeArg) {
        long size = ((PackedValue) sizeArg).value;
        float thresholdPx = this.density.toPx(this.threshold);
        // the low 32 bits of the packed size hold the height
        Boolean reached = (int) (size & 4294967295L) >= thresholdPx + (-1);
        MutableState mutableState = this.reachedState;
        mutableState.setValue(reached);
        return Unit.INSTANCE;
    }
}
