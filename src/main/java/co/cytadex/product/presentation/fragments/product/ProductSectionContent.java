package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.jvm.functions.Function3;

import java.util.List;

/**
 * Wraps ProductSection so it can be invoked as a two-argument composable function. All section
 * inputs are captured at construction.
 */
public final class ProductSectionContent implements Function2 {

    public final Function3 headerContent;
    public final Function3 bodyContent;
    public final List items;
    public final Modifier modifier;

    public ProductSectionContent(Function3 headerContent, Function3 bodyContent, List items, Modifier modifier, int arg) {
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
        ProductComposablesKt.ActorsAndCrewSections(this.headerContent, this.bodyContent, this.items, this.modifier, composer1, changed, 0);
        return Unit.INSTANCE;
    }
}
