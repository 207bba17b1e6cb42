/*
 * Two-argument restart callback: given a Composer and an Integer, it calls one of three composable
 * functions picked by kind. It passes the stored receiver, the stored function and the stored
 * changed mask with bit 0 set.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import base.BaseFunction;

import co.cytadex.shorts.presentation.component.PlayerControls;


import widgets.TextActionComposables;

public final class s_2 implements Function2 {
    public final int a;
    public final Object b;
    public final BaseFunction d;
    public final int c;

    /**
     * The receiver is cast per kind: to Modifier for kinds 0 and 1 and to String otherwise. The
     * function is cast to Function1 for kind 0 and to Function0 otherwise, so a mismatched pair
     * fails with ClassCastException when invoked.
     */
    public s_2(Object receiver, BaseFunction function, int changed, int kind) {
        this.a = kind;
        this.b = receiver;
        this.d = function;
        this.c = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                ((Integer) obj2).intValue();
                // Bit 0 is ORed into the stored mask before updateChangedFlags, the same on all
                // three branches.
                b1_2.b((Modifier) this.b, (Function1) this.d, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                // Unlike kind 0, this call takes the flags and Composer first and then the
                // receiver and function.
                PlayerControls.MediaContainer(RecomposeScopeImplKt.updateChangedFlags(this.c | 1), (Composer) obj, (Modifier) this.b, (Function0) this.d);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Any kind other than 0 or 1 lands here, where the receiver must be a String.
                TextActionComposables.TextAction(RecomposeScopeImplKt.updateChangedFlags(this.c | 1), (Composer) obj, (Function0) this.d, (String) this.b);
                return Unit.INSTANCE;
        }
    }
}
