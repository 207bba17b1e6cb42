package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.jvm.functions.Function3;

import app.movie.model.Details;
import productmodel.CastSectionType;

/**
 * Wraps ProductPart with the captured details, list state and content factory.
 */
public final class ProductPartContent implements Function2 {

    public final Details state;
    public final CastSectionType listState;
    public final Function3 content;
    public final int flags;


    public ProductPartContent(Details state, CastSectionType listState, Function3 content, int flags) {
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
        // RecomposeScopeImplKt.updateChangedFlags(7).
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ProductComposablesKt.ActorSection(this.state, this.listState, this.content, composer1, changed);
        return Unit.INSTANCE;
    }
}
