package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


/**
 * kind 0 renders ProductSelector. kind 1 calls a ComposableLambdaImpl with extra as its argument.
 * The constructor chosen fixes kind.
 */
public final class ProductComposableWrapper implements Function2 {

    public final int kind;
    public final Function content;
    public final Object extra;
    public final int flags;

    public ProductComposableWrapper(ComposableLambdaImpl content, Object extra, int flags) {
        this.kind = 1;
        this.content = content;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Function0 content = (Function0) this.content;
                Function1 extra = (Function1) this.extra;
                Composer composer1 = (Composer) composer;
                ((Integer) rawChanged).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // flags goes to ProductSelector as a plain argument, not through h3_2.b.
                ProductComposablesKt.SeasonTabs(content, this.flags, extra, composer1, changed);
                return Unit.INSTANCE;
            }
            default: {
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
                Composer composer1 = (Composer) composer;
                ((Integer) rawChanged).intValue();
                // Here flags passes through h3_2.b first and 1 is ORed onto the result, the
                // reverse of the flags | 1 pattern elsewhere. For example, flags 4 gives RecomposeScopeImplKt.updateChangedFlags(4)
                // | 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1;
                content.invoke(this.extra, composer1, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ProductComposableWrapper(Function0 content, int flags, Function1 extra, int arg) {
        this.kind = 0;
        this.content = content;
        this.flags = flags;
        this.extra = extra;
    }
}
