package co.cytadex.product.presentation.component;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import co.cytadex.product.presentation.fragments.product.ProductComposablesKt;

import app.result2.UnitValue;

/**
 * Restart lambda with two targets. For classId 0, number is the caller's flag word; for classId 1
 * it is an argument to SeasonTabs, so its meaning depends on the constructor used.
 */
public final class LazyListComposable implements functions.ComposeFunction2 {
    public final Object data;
    public final functions.ZeroArgFunction action;
    public final int number;
    // selects which composable this instance forwards to
    public final int classId;

    public LazyListComposable(LazyListState lazyListState, functions.ZeroArgFunction action, int changed) {
        this.classId = 0;
        this.data = lazyListState;
        this.action = action;
        this.number = changed;
    }

    public LazyListComposable(functions.ZeroArgFunction action, int number, functions.OneArgFunction callback, int changed) {
        this.classId = 1;
        this.action = action;
        this.number = number;
        this.data = callback;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object changedValue) {
        switch (this.classId) {
            case 0:
                ((Integer) changedValue).intValue();
                // Adds the force bit to the caller's flags for ObserveScrollEnd.
                int scrollFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                CustomCollapsingToolBarKt.ObserveScrollEnd((LazyListState) this.data, this.action, (Composer) composer, scrollFlags);
                return UnitValue.INSTANCE;
            default:
                ((Integer) changedValue).getClass();
                // number is not flags in this branch, so only the force bit is passed.
                int tabFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ProductComposablesKt.SeasonTabs(this.action, this.number, (functions.OneArgFunction) this.data, (Composer) composer, tabFlags);
                return UnitValue.INSTANCE;
        }
    }
}
