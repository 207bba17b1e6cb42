package net.jalvatec.features.kid.collection.bottomsheet;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import dw.l_2;
import dw.p_2;

import app.result2.q_2;

public final class BottomSheetContentLambda implements p_2 {

    public final KidsBottomSheetModel state;

    public final LazyListState listState;

    public final l_2 onItemClick;

    public final l_2 onSelect;

    public final l_2 onDismiss;


    /**
     * The three l_2 callbacks share a type, so swapping their order here or at the call site
     * compiles but wires up the wrong handler.
     */
    public BottomSheetContentLambda(KidsBottomSheetModel kidsBottomSheetModel, LazyListState lazyListState, l_2 onItemClick, l_2 onSelect, l_2 onDismiss, int flags) {
        this.state = kidsBottomSheetModel;
        this.listState = lazyListState;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        // The changed argument must be a non-null Integer, or this throws before the list is
        // drawn.
        KidsBottomSheetComponents.kidsDetailsList(this.state, this.listState, this.onItemClick, this.onSelect, this.onDismiss, (Composer) composerObject, h3_2.b(1));

        return q_2.a;
    }
}
