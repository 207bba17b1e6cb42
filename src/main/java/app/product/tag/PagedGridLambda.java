/*
 * Holds the arguments for ProductPagerContent and replays them on each call with the supplied
 * composer. The same paging items, column count, three padding values, content and click callback
 * therefore reach it every time, and only the composer varies.
 */
package app.product.tag;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function3;


public final class PagedGridLambda implements Function2 {
    public final androidx.paging.compose.LazyPagingItems items;
    public final int columns;
    public final float padding1;
    public final float padding2;
    public final float padding3;
    public final Function3 content;
    public final Function0 onClick;


    /**
     * The changed argument is not stored; invoke always passes RecomposeScopeImplKt.updateChangedFlags(0xD89) instead.
     */
    public PagedGridLambda(androidx.paging.compose.LazyPagingItems items, int columns, float padding1, float padding2, float padding3, Function3 content, Function0 onClick, int changed) {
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
        androidx.paging.compose.LazyPagingItems pagingItems = this.items;
        Composer composer = (Composer) object;
        // The second argument is only unboxed, so a null or non-Integer value throws before
        // ProductPagerContent runs; the flags come from this fixed constant instead of that
        // argument.
        int changedFlags = 0xD89;
        ((Integer) object2).intValue();
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        ProductTagScreenKt.ProductPagerContent(pagingItems, this.columns, this.padding1, this.padding2, this.padding3, this.content, this.onClick, composer, c);
        return Unit.INSTANCE;
    }
}
