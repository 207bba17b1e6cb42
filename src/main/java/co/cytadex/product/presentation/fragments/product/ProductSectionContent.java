package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import functions.MediaItemFactory;

import java.util.List;

/**
 * Wraps ProductSection so it can be invoked as a two-argument composable function. All section
 * inputs are captured at construction.
 */
public final class ProductSectionContent implements Function2 {

    public final MediaItemFactory headerContent;
    public final MediaItemFactory bodyContent;
    public final List items;
    public final Modifier modifier;

    public ProductSectionContent(MediaItemFactory headerContent, MediaItemFactory bodyContent, List items, Modifier modifier, int arg) {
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
        // receives RecomposeScopeImplKt.updateChangedFlags(1) instead.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProductComposablesKt.ProductSection(this.headerContent, this.bodyContent, this.items, this.modifier, composer1, changed);
        return Unit.INSTANCE;
    }
}
