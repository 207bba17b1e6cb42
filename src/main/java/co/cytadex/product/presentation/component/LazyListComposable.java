/*
 * Serves two composables, chosen by classId. The LazyListState constructor sets 0 and routes
 * invoke to ObserveScrollEnd, and the Function1 constructor sets 1 and routes it to SeasonTabs.
 * data holds either the LazyListState or the Function1. number holds either the changed word or
 * the int that SeasonTabs takes as its second argument.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import co.cytadex.product.presentation.fragments.product.ProductComposablesKt;

import kotlin.Unit;

public final class LazyListComposable implements kotlin.jvm.functions.Function2 {
    public final Object data;
    public final kotlin.jvm.functions.Function0 action;
    public final int number;
    // selects which composable this instance forwards to
    public final int classId;

    /**
     * Mode 0: number keeps the changed word so that invoke can rebuild the flags from it.
     */
    public LazyListComposable(LazyListState lazyListState, kotlin.jvm.functions.Function0 action, int changed) {
        this.classId = 0;
        this.data = lazyListState;
        this.action = action;
        this.number = changed;
    }

    /**
     * Mode 1: number is a SeasonTabs argument and data stores the Function1 callback.
     */
    public LazyListComposable(kotlin.jvm.functions.Function0 action, int number, kotlin.jvm.functions.Function1 callback, int changed) {
        this.classId = 1;
        this.action = action;
        this.number = number;
        this.data = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedValue) {
        switch (this.classId) {
            case 0:
                ((Integer) changedValue).intValue();
                // The stored flags are OR'd with 1, so 0 becomes 1 and 2 becomes 3.
                int scrollFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                CustomCollapsingToolBarKt.ObserveScrollEnd((LazyListState) this.data, this.action, (Composer) composer, scrollFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) changedValue).getClass();
                // SeasonTabs gets the constant 1 because number is already used as its data
                // argument.
                int tabFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ProductComposablesKt.SeasonTabs(this.action, this.number, (kotlin.jvm.functions.Function1) this.data, (Composer) composer, tabFlags);
                return Unit.INSTANCE;
        }
    }
}
