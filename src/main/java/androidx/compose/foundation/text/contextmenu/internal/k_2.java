/*
 * Compose invoke target with four cases chosen by a: 0 re-runs m_2.b, 1 calls
 * ProductComposables.ActionRow, 2 calls ButtonComposables.ActionButton, and any other value calls
 * SheetComposables.ItemList. c and d hold the two captured arguments. b serves as the base of the
 * changed mask, except in case 1, where it is passed on as an ordinary argument. invoke casts c
 * and d to the types its case needs, so each instance must be built with operands that match its
 * kind.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import buttons.ButtonComposables;

import co.cytadex.product.presentation.fragments.product.ProductComposables;

import core.Unit;


import java.util.ArrayList;

import sheet.SheetComposables;
import sheet.SheetState;

public final class k_2 implements Function2 {
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    /**
     * Always selects case 1 and stores the action in c, the callback in d and the int in b.
     */
    public k_2(Function0 c, int b, Function1 d, int i) {
        a = 1;
        this.c = c;
        this.b = b;
        this.d = d;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (a) {
            case 0:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.c;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.d;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    m_2.b(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0 action = (Function0) this.c;
                    Function1 callback = (Function1) this.d;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Because b is already ActionRow's second argument, the mask here is built
                    // from the constant 1 alone.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    ProductComposables.ActionRow(action, this.b, callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String label = (String) this.c;
                    Function0 onClick = (Function0) this.d;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // ActionButton takes the flags and composer first and the label last, so the
                    // argument order differs from the other cases.
                    ButtonComposables.ActionButton(RecomposeScopeImplKt.updateChangedFlags(this.b | 1), composer, onClick, label);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SheetState state = (SheetState) this.c;
                    ArrayList items = (ArrayList) this.d;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // d must really be an ArrayList; any other List implementation makes this cast
                    // throw ClassCastException.
                    SheetComposables.ItemList(state, items, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor in which kind picks the case. A mismatch between kind and the operand
     * types only shows up when invoke runs the cast.
     */
    public k_2(Object first, int flags, int kind, Object second) {
        a = kind;
        c = first;
        d = second;
        b = flags;
    }
}
