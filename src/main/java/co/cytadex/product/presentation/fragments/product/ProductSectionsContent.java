package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import java.util.List;

/**
 * Wraps ProductSections for invocation as a two-argument composable. All six inputs are fixed at
 * construction and forwarded in the same order.
 */
public final class ProductSectionsContent implements Function2 {

    public final List items;
    public final Modifier modifier;
    public final Function2 header;
    public final Function2 footer;
    public final Function0 onSelect;
    public final Function0 onRetry;

    public ProductSectionsContent(List items, Modifier modifier, Function2 header, Function2 footer, Function0 onSelect, Function0 onRetry, int arg) {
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
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        ProductComposablesKt.RelatedItemsSection(this.items, this.modifier, this.header, this.footer, this.onSelect, this.onRetry, composer1, changed);
        return Unit.INSTANCE;
    }
}
