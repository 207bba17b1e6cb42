package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.MediaItemFactory;

import app.movie.model.Details;
import app.movie.model.ProductState;

/**
 * Wraps ProductPart with the captured details, list state and content factory.
 */
public final class ProductPartContent implements ComposeFunction2 {

    public final Details state;
    public final ProductState listState;
    public final MediaItemFactory content;
    public final int flags;


    public ProductPartContent(Details state, ProductState listState, MediaItemFactory content, int flags) {
        this.state = state;
        this.listState = listState;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        Composer composer1 = (Composer) composer;
        ((Integer) rawChanged).getClass();
        // The stored flags feed the argument instead of the incoming changed value: flags 6 gives
        // h3_2.b(7).
        int changed = h3_2.b(flags | 1);
        ProductComposablesKt.ProductPart(this.state, this.listState, this.content, composer1, changed);
        return UnitValue.INSTANCE;
    }
}
