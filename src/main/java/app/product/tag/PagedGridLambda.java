package app.product.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.functions.ComposeFunction2;
import app.functions.MediaItemFactory;
import app.functions.ZeroArgFunction;

import app.result2.UnitValue;

public final class PagedGridLambda implements ComposeFunction2 {
    public final androidx.paging.compose.b_2 items;
    public final int columns;
    public final float padding1;
    public final float padding2;
    public final float padding3;
    public final MediaItemFactory content;
    public final ZeroArgFunction onClick;


    /**
     * The changed argument is not stored; invoke always passes h3_2.b(0xD89) instead.
     */
    public PagedGridLambda(androidx.paging.compose.b_2 items, int columns, float padding1, float padding2, float padding3, MediaItemFactory content, ZeroArgFunction onClick, int changed) {
        this.items = items;
        this.columns = columns;
        this.padding1 = padding1;
        this.padding2 = padding2;
        this.padding3 = padding3;
        this.content = content;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.paging.compose.b_2 pagingItems = this.items;
        Composer composer = (Composer) object;
        int i = 0xD89;
        ((Integer) object2).intValue();
        int c = h3_2.b(i);
        // padding1, padding2 and padding3 reach ProductPagerContent in constructor order.
        ProductTagScreenKt.ProductPagerContent(pagingItems, this.columns, this.padding1, this.padding2, this.padding3, this.content, this.onClick, composer, c);
        return UnitValue.INSTANCE;
    }
}
