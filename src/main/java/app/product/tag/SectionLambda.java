package app.product.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.functions.ComposeFunction2;
import app.functions.MediaItemFactory;
import app.functions.ZeroArgFunction;

import app.result2.UnitValue;

import net.jalvatec.commons.designsystem.component.CountdownComponent;

public final class SectionLambda implements ComposeFunction2 {
    public final Object first;
    public final Object second;
    public final ZeroArgFunction onClick;
    public final int kind;
    public final int changed;

    /**
     * changed comes before kind here. kind decides the casts in invoke: 0 needs paging items and a
     * MediaItemFactory, any other value a Long and a g_2; a mismatch throws ClassCastException.
     */
    public SectionLambda(
            Object first,
            Object second,
            ZeroArgFunction onClick,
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
        switch (kind) {
            case 0: {
                androidx.paging.compose.b_2 pagingItems = (androidx.paging.compose.b_2) this.first;
                MediaItemFactory composeFunction6 = (MediaItemFactory) this.second;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Both branches set bit 0 of changed before h3_2.b, e.g. 6 becomes 7.
                int i = this.changed | 0x1;
                int c = h3_2.b(i);
                ProductTagScreenKt.ProductPagerBody(pagingItems, composeFunction6, this.onClick, composer, c);
                return UnitValue.INSTANCE;
            }

            default: {
                Long l = (Long) this.first;
                g_2 composeModifier = (g_2) this.second;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int c = h3_2.b(this.changed | 0x1);
                CountdownComponent.Countdown(l, composeModifier, this.onClick, composer, c);
                return UnitValue.INSTANCE;
            }
        }
    }
}
