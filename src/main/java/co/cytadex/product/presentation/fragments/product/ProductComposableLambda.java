package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import java.util.ArrayList;

/**
 * kind selects what is rendered: 0 gives ProductDialog and 1 gives NoLoginContent. Which
 * constructor is used fixes kind, and invoke casts content to match.
 */
public final class ProductComposableLambda implements ComposeFunction2 {

    public final int kind;
    public final ZeroArgFunction onDismiss;
    public final int flags;
    public final Object content;

    public ProductComposableLambda(ZeroArgFunction onDismiss, int flags, OneArgFunction content, int arg) {
        this.kind = 0;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                OneArgFunction content = (OneArgFunction) this.content;
                Composer composer1 = (Composer) composer;
                ((Integer) rawChanged).getClass();
                int changed = h3_2.b(1);
                // Here the dialog always gets h3_2.b(1), and this.flags is passed as a plain
                // argument.
                ProductComposablesKt.ProductDialog(this.onDismiss, this.flags, content, composer1, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                ArrayList content = (ArrayList) this.content;
                Composer composer1 = (Composer) composer;
                ((Integer) rawChanged).getClass();
                // Unlike case 0, flags is folded into the argument: flags 4 gives h3_2.b(5).
                int changed = h3_2.b(this.flags | 1);
                net.jalvatec.features.home.nologin.NoLoginScreenKt.NoLoginContent(content, this.onDismiss, composer1, changed);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1, so invoke casts content to ArrayList.
     */
    public ProductComposableLambda(ArrayList content, ZeroArgFunction onDismiss, int flags) {
        this.kind = 1;
        this.content = content;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }
}
