/*
 * offsetState holds a Function0 rather than a number, so the offset is re-read on every call
 * instead of being fixed at construction. invoke returns Unit without waiting for any coroutine it
 * starts.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;


/**
 * Reads the current offset and, when it lies inside the snap band, launches the snap
 * (snapToTarget) in scope.
 */
public final class SnapScrollAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final LazyListState listState;
    public final MutableState offsetState;
    public final int index;
    public final float snapOffset;
    public final float threshold;

    public SnapScrollAction(float threshold, CoroutineScope scope, MutableState offsetState, float snapOffset, int index, LazyListState listState) {
        this.threshold = threshold;
        this.scope = scope;
        this.offsetState = offsetState;
        this.snapOffset = snapOffset;
        this.index = index;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The state's value must itself be a Function0, or this cast throws.
        kotlin.jvm.functions.Function0 offsetProvider = (kotlin.jvm.functions.Function0) this.offsetState.getValue();
        float offset = ((Number) offsetProvider.invoke()).floatValue();
        // snap only when the offset lies strictly between zero and the threshold
        if (offset > 0.0f && offset < this.threshold) {
            // With a threshold of 40f, an offset of 25f launches a snap, while 0f, 40f, 55f, any
            // negative value and NaN do not. The coroutine uses the offset exactly as it was read
            // above.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> SnapToTargetKt.snapToTarget(offset, this.snapOffset, this.index, this.listState, continuation));
        }
        return Unit.INSTANCE;
    }
}
