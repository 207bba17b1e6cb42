/*
 * Holds two loosely typed values, a click callback and a changed mask, and on invoke renders
 * either ProductPagerBody or CountdownComponent.Countdown depending on kind. The same fields serve
 * both targets: first and second carry paging items and a Function3 for one, and a Long and a
 * Modifier for the other.
 */
package app.product.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function3;


import net.jalvatec.commons.designsystem.component.CountdownComponent;

public final class SectionLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Function0 onClick;
    public final int kind;
    public final int changed;

    /**
     * changed comes before kind here. kind decides the casts in invoke: 0 needs paging items and a
     * Function3, any other value a Long and a Modifier; a mismatch throws ClassCastException.
     */
    public SectionLambda(
            Object first,
            Object second,
            Function0 onClick,
            int changed,
            int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.onClick = onClick;
        this.changed = changed;
    }

    // Kind 0 renders the pager body, any other kind the countdown.
    @Override
    public final Object invoke(Object object, Object object2) {
        // kind is fixed at construction, so each instance always renders the same branch.
        switch (kind) {
            case 0: {
                androidx.paging.compose.LazyPagingItems pagingItems = (androidx.paging.compose.LazyPagingItems) this.first;
                Function3 composeFunction6 = (Function3) this.second;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Both branches set the lowest bit of the stored changed mask before
                // updateChangedFlags, so changed 6 becomes 7.
                int changedFlags = this.changed | 0x1;
                int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
                ProductTagScreenKt.ProductPagerBody(pagingItems, composeFunction6, this.onClick, composer, c);
                return Unit.INSTANCE;
            }

            default: {
                // The Long is cast, not unboxed, so a null first value reaches Countdown as null
                // instead of failing here.
                Long l = (Long) this.first;
                Modifier composeModifier = (Modifier) this.second;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int c = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                CountdownComponent.Countdown(l, composeModifier, this.onClick, composer, c);
                return Unit.INSTANCE;
            }
        }
    }
}
