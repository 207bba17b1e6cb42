package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.MediaItemFactory;

import java.util.List;

/**
 * Wraps ProductSection so it can be invoked as a two-argument composable function. All section
 * inputs are captured at construction.
 */
public final class ProductSectionContent implements ComposeFunction2 {

    public final MediaItemFactory headerContent;
    public final MediaItemFactory bodyContent;
    public final List items;
    public final g_2 modifier;

    public ProductSectionContent(MediaItemFactory headerContent, MediaItemFactory bodyContent, List items, g_2 modifier, int arg) {
        this.headerContent = headerContent;
        this.bodyContent = bodyContent;
        this.items = items;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        Composer composer1 = (Composer) composer;
        ((Integer) rawChanged).getClass();
        // The incoming changed value is only unboxed, so a null throws. ProductSection always
        // receives h3_2.b(1) instead.
        int changed = h3_2.b(1);
        ProductComposablesKt.ProductSection(this.headerContent, this.bodyContent, this.items, this.modifier, composer1, changed);
        return UnitValue.INSTANCE;
    }
}
