/*
 * Serves two composables, picked by classId. The ImmutableList constructor sets 0, and invoke then
 * draws NonBlankItemList. The int-and-String constructor sets 1, and invoke then draws
 * CountdownUnit. The fields number and data change meaning with the mode.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import net.jalvatec.commons.designsystem.component.CountdownComponent;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;

public final class LabelledComposable implements kotlin.jvm.functions.Function2 {
    // selects which composable this instance forwards to
    public final int classId;
    public final int number;
    public final Object data;

    /**
     * Mode 1: number is CountdownUnit's int argument and data its String.
     */
    public LabelledComposable(int number, int changed, String text) {
        this.classId = 1;
        this.number = number;
        this.data = text;
    }

    /**
     * Mode 0: number holds the changed word rather than a display value and is later OR'd with 1.
     */
    public LabelledComposable(ImmutableList colorScheme, int changed) {
        this.classId = 0;
        this.data = colorScheme;
        this.number = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedValue) {
        switch (this.classId) {
            case 0:
                ((Integer) changedValue).intValue();
                // The cast and unboxing above throw if changedValue is null or not an Integer, and
                // the result is discarded. A stored changed of 2 becomes 3 here.
                int listFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                ItemListKt.NonBlankItemList((ImmutableList) this.data, (Composer) composer, listFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) changedValue).intValue();
                // The countdown branch uses the constant 1, because number here is CountdownUnit's
                // data argument, not a flag word.
                int countdownFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                CountdownComponent.CountdownUnit(this.number, (String) this.data, (Composer) composer, countdownFlags);
                return Unit.INSTANCE;
        }
    }
}
