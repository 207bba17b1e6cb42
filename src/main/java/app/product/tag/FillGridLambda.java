/*
 * Composable body that lays out paged items in a fixed-column lazy grid filling its parent. On
 * each call it builds the grid cells from columns and derives the spacing and padding values. It
 * then hands the grid a remembered item lambda built from the paging items, item factory and click
 * callback, rebuilding that lambda only when the composer reports a change in one of them.
 */
package app.product.tag;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.s_2;
import androidx.compose.foundation.text.d2_2;
import androidx.compose.runtime.Composer;

import app.layout.ContentPadding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.functions.MediaItemFactory;


public final class FillGridLambda implements Function2 {
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    public final MediaItemFactory itemContent;
    public final Function0 onClick;
    public final int columns;
    public final float spacing;
    public final float startPadding;
    public final float topPadding;


    public FillGridLambda(int columns, float spacing, float startPadding, float topPadding,
            androidx.paging.compose.LazyPagingItems pagingItems, MediaItemFactory itemContent, Function0 onClick) {
        this.columns = columns;
        this.spacing = spacing;
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.pagingItems = pagingItems;
        this.itemContent = itemContent;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int t = 0x1;
        Composer composer = (Composer) object;
        int intValue = ((Integer) object2).intValue();
        // i is false only when the low two bits of the flag word equal 2, e.g. 6 (binary 110). It
        // and the lowest bit go to composer.o, and when that returns false the else branch calls
        // composer.B instead of building the grid.
        boolean i = (intValue & 0x3) != 2;
        if (composer.o(intValue & t, i)) {
            androidx.compose.foundation.lazy.grid.b_2.a_2 gridCells =
                    new androidx.compose.foundation.lazy.grid.b_2.a_2(this.columns);
            FillElement fillModifier = s_2.c;
            androidx.compose.foundation.layout.b_2.i_2 spacingDp =
                    androidx.compose.foundation.layout.b_2.g(this.spacing);
            androidx.compose.foundation.layout.b_2.i_2 startPaddingDp =
                    androidx.compose.foundation.layout.b_2.g(this.startPadding);
            // The first and third arguments both get topPadding and the second and fourth both get
            // startPadding.
            ContentPadding bufferAccessors = new ContentPadding(this.topPadding, this.startPadding, this.topPadding, this.startPadding);
            androidx.paging.compose.LazyPagingItems items = this.pagingItems;
            boolean boolChanged = false;
            // The change checks are combined with non-short-circuit |, so each check runs on the
            // composer every time, not just up to the first true.
            boolean z2 = composer.x(items) | boolChanged;
            MediaItemFactory bitmapFactory = this.itemContent;
            z2 |= composer.J(bitmapFactory);
            Function0 onClick = this.onClick;
            boolChanged = composer.J(onClick) | z2;
            // Reuse the remembered item lambda unless one of its inputs changed.
            Object cachedLambda = composer.v();
            if (boolChanged || cachedLambda == Composer.a_2.a) {
                cachedLambda = new d2_2(items, bitmapFactory, onClick, 3);
                composer.p(cachedLambda);
            }
            // startPaddingDp fills the slot right after the content padding and spacingDp the next
            // one; the remembered lambda is cast to Function1 for the grid call.
            androidx.compose.foundation.lazy.grid.h.a(gridCells, fillModifier, null, bufferAccessors, startPaddingDp, spacingDp, null, false, null, (Function1) cachedLambda, composer, 48);
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
