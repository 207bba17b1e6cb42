package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import java.util.List;

/**
 * Wraps ProductSections for invocation as a two-argument composable. All six inputs are fixed at
 * construction and forwarded in the same order.
 */
public final class ProductSectionsContent implements ComposeFunction2 {

    public final List items;
    public final g_2 modifier;
    public final ComposeFunction2 header;
    public final ComposeFunction2 footer;
    public final ZeroArgFunction onSelect;
    public final ZeroArgFunction onRetry;

    public ProductSectionsContent(List items, g_2 modifier, ComposeFunction2 header, ComposeFunction2 footer, ZeroArgFunction onSelect, ZeroArgFunction onRetry, int arg) {
        this.items = items;
        this.modifier = modifier;
        this.header = header;
        this.footer = footer;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        Composer composer1 = (Composer) composer;
        ((Integer) rawChanged).getClass();
        // The incoming changed value is only unboxed, so a null throws. It is replaced by the
        // constant 49 on every call.
        int changed = h3_2.b(49);
        ProductComposablesKt.ProductSections(this.items, this.modifier, this.header, this.footer, this.onSelect, this.onRetry, composer1, changed);
        return UnitValue.INSTANCE;
    }
}
