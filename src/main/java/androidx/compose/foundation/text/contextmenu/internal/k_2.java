package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.h3_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import buttons.ButtonComposables;

import co.cytadex.product.presentation.fragments.product.ProductComposables;

import core.Unit;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import java.util.ArrayList;

import sheet.SheetComposables;
import sheet.SheetState;

/**
 * The index picks which composable is re-invoked. c and d are cast per branch, so their types must
 * match the index.
 */
public final class k_2 implements ComposeFunction2 {
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    /**
     * This constructor always selects index 1.
     */
    public k_2(ZeroArgFunction c, int b, OneArgFunction d, int i) {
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
                    androidx.compose.ui.g_2 modifier = (androidx.compose.ui.g_2) this.c;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.d;
                    androidx.compose.runtime.h composer = (androidx.compose.runtime.h) composerArg;
                    // The stored flags get their lowest bit set before being passed on.
                    m_2.b(modifier, content, composer, h3_2.b(this.b | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ZeroArgFunction action = (ZeroArgFunction) this.c;
                    OneArgFunction callback = (OneArgFunction) this.d;
                    androidx.compose.runtime.h composer = (androidx.compose.runtime.h) composerArg;
                    // Here the flags come from the constant 1, not from b. b is passed as a plain
                    // argument instead.
                    int updatedFlags = h3_2.b(1);
                    ProductComposables.ActionRow(action, this.b, callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String label = (String) this.c;
                    ZeroArgFunction onClick = (ZeroArgFunction) this.d;
                    androidx.compose.runtime.h composer = (androidx.compose.runtime.h) composerArg;
                    // ActionButton takes the flags first and the label last, unlike the other
                    // branches.
                    ButtonComposables.ActionButton(h3_2.b(this.b | 1), composer, onClick, label);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SheetState state = (SheetState) this.c;
                    ArrayList items = (ArrayList) this.d;
                    androidx.compose.runtime.h composer = (androidx.compose.runtime.h) composerArg;
                    SheetComposables.ItemList(state, items, composer, h3_2.b(this.b | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Argument order differs from the fields: kind is the third parameter and the flags are the
     * second.
     */
    public k_2(Object first, int flags, int kind, Object second) {
        a = kind;
        c = first;
        d = second;
        b = flags;
    }
}
