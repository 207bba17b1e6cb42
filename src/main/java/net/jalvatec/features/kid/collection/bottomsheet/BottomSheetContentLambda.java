/*
 * Compose slot for the kids bottom sheet's details list: invoke hands the captured model, list
 * state and three callbacks to kidsDetailsList unchanged.
 */
package net.jalvatec.features.kid.collection.bottomsheet;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class BottomSheetContentLambda implements Function2 {

    public final KidsBottomSheetModel state;

    public final LazyListState listState;

    /**
     * kidsDetailsList receives the callbacks in the same order they are stored: item click,
     * select, dismiss.
     */
    public final Function1 onItemClick;

    public final Function1 onSelect;

    public final Function1 onDismiss;


    /**
     * The three Function1 callbacks share a type, so swapping their order here or at the call site
     * compiles but wires up the wrong handler.
     */
    public BottomSheetContentLambda(KidsBottomSheetModel kidsBottomSheetModel, LazyListState lazyListState, Function1 onItemClick, Function1 onSelect, Function1 onDismiss, int flags) {
        this.state = kidsBottomSheetModel;
        this.listState = lazyListState;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        // The Integer cast on the second argument throws for a non-Integer; the flags passed on
        // are a fixed updateChangedFlags(1), whatever flags the constructor received.
        KidsBottomSheetScreenKt.kidsDetailsList(this.state, this.listState, this.onItemClick, this.onSelect, this.onDismiss, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1));

        return Unit.INSTANCE;
    }
}
