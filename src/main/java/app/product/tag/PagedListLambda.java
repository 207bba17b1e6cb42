package app.product.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.functions.ComposeFunction2;
import app.functions.MediaItemFactory;
import app.functions.ZeroArgFunction;

import app.result2.UnitValue;

import net.jalvatec.features.home.homemain.editorialcomponent.EditorialListKt;

public final class PagedListLambda implements ComposeFunction2 {
    public final int mode;
    public final Object items;
    public final Object title;
    public final Object subtitle;
    public final g_2 modifier;
    public final ZeroArgFunction onClick;


    /**
     * Editorial-card form with mode 1: items, title and subtitle hold the three strings in
     * argument order; category is not stored.
     */
    public PagedListLambda(int category, g_2 composeModifier, ZeroArgFunction composeFunction, String str, String str2, String str3) {
        this.mode = 1;
        this.items = str;
        this.title = str2;
        this.subtitle = str3;
        this.modifier = composeModifier;
        this.onClick = composeFunction;
    }

    /**
     * Paged-column form with mode 0: subtitle holds the MediaItemFactory and title the second
     * ZeroArgFunction, and invoke casts them back the same way.
     */
    public PagedListLambda(androidx.paging.compose.b_2 pagingItems, ZeroArgFunction composeFunction, MediaItemFactory composeFunction6, ZeroArgFunction composeFunction2, g_2 composeModifier, int i) {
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
                androidx.paging.compose.b_2 pagingItems = (androidx.paging.compose.b_2) this.items;
                MediaItemFactory composeFunction6 = (MediaItemFactory) this.subtitle;
                ZeroArgFunction composeFunction2 = (ZeroArgFunction) this.title;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Both branches pass a fixed value to h3_2.b rather than anything from the caller.
                int changed = 9;
                int c = h3_2.b(changed);
                ProductTagScreenKt.ProductTagColumn(pagingItems, this.onClick, composeFunction6, composeFunction2, this.modifier, composer, c);
                return UnitValue.INSTANCE;
            }

            default: {
                String str = (String) this.items;
                String str2 = (String) this.title;
                String str3 = (String) this.subtitle;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int i = 1;
                EditorialListKt.EditorialCard(h3_2.b(i), composer, this.modifier, this.onClick, str, str2, str3);
                return UnitValue.INSTANCE;
            }
        }

    }
}
