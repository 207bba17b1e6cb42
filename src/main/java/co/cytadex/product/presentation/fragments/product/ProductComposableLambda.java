package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import java.util.ArrayList;

/**
 * kind selects what is rendered: 0 gives ProductDialog and 1 gives NoLoginContent. Which
 * constructor is used fixes kind, and invoke casts content to match.
 */
public final class ProductComposableLambda implements Function2 {

    public final int kind;
    public final Function0 onDismiss;
    public final int flags;
    public final Object content;

    public ProductComposableLambda(Function0 onDismiss, int flags, Function1 content, int arg) {
        this.kind = 0;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Function1 content = (Function1) this.content;
                Composer composer1 = (Composer) composer;
                ((Integer) rawChanged).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // Here the dialog always gets RecomposeScopeImplKt.updateChangedFlags(1), and this.flags is passed as a plain
                // argument.
                ProductComposablesKt.SeasonSelectorSection(this.onDismiss, this.flags, content, composer1, changed);
                return Unit.INSTANCE;
            }
            default: {
                ArrayList content = (ArrayList) this.content;
                Composer composer1 = (Composer) composer;
                ((Integer) rawChanged).getClass();
                // Unlike case 0, flags is folded into the argument: flags 4 gives RecomposeScopeImplKt.updateChangedFlags(5).
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                net.jalvatec.features.home.nologin.NoLoginScreenKt.NoLoginBody(content, this.onDismiss, composer1, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1, so invoke casts content to ArrayList.
     */
    public ProductComposableLambda(ArrayList content, Function0 onDismiss, int flags) {
        this.kind = 1;
        this.content = content;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }
}
