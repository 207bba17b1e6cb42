/*
 * Holds arguments for one of two composables and renders it on invoke. The string constructor sets
 * mode 1 and keeps three strings for EditorialCard. The paging constructor sets mode 0 and stores
 * a MediaItemFactory and a second Function0 in the subtitle and title fields for ProductTagColumn.
 * Because the fields are typed Object, the stored values are checked only by the casts in invoke.
 */
package app.product.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.MediaItemFactory;


import net.jalvatec.features.home.homemain.editorialcomponent.EditorialListKt;

public final class PagedListLambda implements Function2 {
    public final int mode;
    public final Object items;
    public final Object title;
    public final Object subtitle;
    public final Modifier modifier;
    public final Function0 onClick;


    /**
     * The three strings are stored in order as items, title and subtitle, and invoke passes them
     * to EditorialCard in that order after the modifier and click callback.
     */
    public PagedListLambda(int category, Modifier composeModifier, Function0 composeFunction, String str, String str2, String str3) {
        this.mode = 1;
        this.items = str;
        this.title = str2;
        this.subtitle = str3;
        this.modifier = composeModifier;
        this.onClick = composeFunction;
    }

    /**
     * Paged-column form with mode 0: subtitle holds the MediaItemFactory and title the second
     * Function0, and invoke casts them back the same way.
     */
    public PagedListLambda(androidx.paging.compose.LazyPagingItems pagingItems, Function0 composeFunction, MediaItemFactory composeFunction6, Function0 composeFunction2, Modifier composeModifier, int i) {
        mode = 0;
        this.items = pagingItems;
        this.onClick = composeFunction;
        this.subtitle = composeFunction6;
        this.title = composeFunction2;
        this.modifier = composeModifier;
    }

    // Mode 0 renders the paged column, any other mode the editorial card.
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.mode) {
            case 0: {
                androidx.paging.compose.LazyPagingItems pagingItems = (androidx.paging.compose.LazyPagingItems) this.items;
                MediaItemFactory composeFunction6 = (MediaItemFactory) this.subtitle;
                Function0 composeFunction2 = (Function0) this.title;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // The flag word comes from the constant 9, not from any stored value; the modifier
                // goes last, after both callbacks.
                int changed = 9;
                int c = RecomposeScopeImplKt.updateChangedFlags(changed);
                ProductTagScreenKt.ProductTagColumn(pagingItems, this.onClick, composeFunction6, composeFunction2, this.modifier, composer, c);
                return Unit.INSTANCE;
            }

            default: {
                String str = (String) this.items;
                String str2 = (String) this.title;
                String str3 = (String) this.subtitle;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int i = 1;
                // EditorialCard takes the flags and composer first, then the modifier, the click
                // callback and the three strings in stored order.
                EditorialListKt.EditorialCard(RecomposeScopeImplKt.updateChangedFlags(i), composer, this.modifier, this.onClick, str, str2, str3);
                return Unit.INSTANCE;
            }
        }

    }
}
