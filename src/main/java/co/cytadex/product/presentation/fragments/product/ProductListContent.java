/*
 * Adapts one of two layouts to a two-argument composable call, and the constructor used picks
 * which one. Kind 0 renders ProductList from a content function and a list of items. Kind 1
 * renders AlignedContainer from a c_2 value and a ComposableLambdaImpl. content and items are
 * stored as Object and cast back in invoke to match kind.
 */
package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.c_2;



import java.util.List;

import layout.AlignedContainerKt;

public final class ProductListContent implements Function2 {

    public final int kind;
    public final Object content;
    public final Modifier modifier;
    public final Object items;


    /**
     * The int parameter i is not stored, and kind is always 0.
     */
    public ProductListContent(int i, Modifier modifier, Function1 content, List items) {
        this.kind = 0;
        this.content = content;
        this.modifier = modifier;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Function1 content = (Function1) this.content;
                List items = (List) this.items;
                Composer composer1 = (Composer) composer;
                ((Integer) changed).getClass();
                // ProductList takes the changed flags first and the composer second, before
                // modifier, content and items. Here the flags are always updateChangedFlags(49).
                ProductComposablesKt.ProductList(RecomposeScopeImplKt.updateChangedFlags(49), composer1, this.modifier, content, items);
                return Unit.INSTANCE;
            }
            default: {
                c_2 content = (c_2) this.content;
                ComposableLambdaImpl items = (ComposableLambdaImpl) this.items;
                Composer composer1 = (Composer) composer;
                ((Integer) changed).getClass();
                // The caller's changed value is only unboxed, and AlignedContainer always gets
                // updateChangedFlags(3073).
                int changed_1 = RecomposeScopeImplKt.updateChangedFlags(3073);
                AlignedContainerKt.AlignedContainer(this.modifier, content, items, composer1, changed_1);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The trailing int argument is not stored, and kind is always 1.
     */
    public ProductListContent(Modifier modifier, c_2 content, ComposableLambdaImpl items, int arg) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = content;
        this.items = items;
    }
}
