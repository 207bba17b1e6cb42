package androidx.compose.foundation;

import androidx.compose.runtime.h;
import androidx.compose.runtime.h3_2;

import androidx.compose.ui.g_2;

import base.BaseFunction;
import app.result2.UnitValue;

import co.cytadex.shorts.presentation.component.PlayerControls;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import widgets.TextActionComposables;

/**
 * Dispatches on kind to one of three composables, passing the stored receiver, function and
 * changed flags along.
 */
public final class s_2 implements ComposeFunction2 {
    public final int a;
    public final Object b;
    public final BaseFunction d;
    public final int c;

    public s_2(Object receiver, BaseFunction function, int changed, int kind) {
        this.a = kind;
        this.b = receiver;
        this.d = function;
        this.c = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                ((Integer) obj2).intValue();
                // Setting the lowest bit of the stored changed flags before forwarding them means
                // the same flags are recomputed on every recomposition of this lambda.
                b1_2.b((g_2) this.b, (OneArgFunction) this.d, (h) obj, h3_2.b(this.c | 1));
                return UnitValue.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                PlayerControls.MediaContainer(h3_2.b(this.c | 1), (h) obj, (g_2) this.b, (ZeroArgFunction) this.d);
                return UnitValue.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                TextActionComposables.TextAction(h3_2.b(this.c | 1), (h) obj, (ZeroArgFunction) this.d, (String) this.b);
                return UnitValue.INSTANCE;
        }
    }
}
