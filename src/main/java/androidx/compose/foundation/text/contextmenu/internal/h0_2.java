/*
 * Zero-argument callback that takes two captured operands in b and c and returns Unit in every
 * case. Index 0 hands a Context and a TextClassification to g0_2.a. Indices 1 to 4 unwrap c in
 * different ways and pass the result to the Function1 held in b. Any other index steps a stored
 * position through an array. The casts are unchecked, so the constructor's index must match the
 * operand types, or invoke throws ClassCastException.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.content.Context;
import android.view.textclassifier.TextClassification;

import androidx.compose.runtime.e1_2;

import core.Unit;

import entries.Entry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import options.Option;

import records.Record;

// Several click actions merged into one class; the index picks the action.
public final class h0_2 implements Function0 {
    public final int a;
    public final Object b;
    public final Object c;

    public h0_2(int i, Object first, Object second) {
        a = i;
        b = first;
        c = second;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                g0_2.a((Context) this.b, (TextClassification) this.c);
                return Unit.INSTANCE;
            case 1:
                {
                    ((Function1) this.b).invoke(((Entry) this.c).value);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ((Function1) this.b).invoke(((Record) ((androidx.compose.foundation.text.m_2) this.c).b).payload);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ((Function1) this.b).invoke((Option) this.c);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ((Function1) this.b).invoke((String) this.c);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Advances the stored index to the next element, wrapping around.
                    e1_2 state = (e1_2) this.b;
                    Object[] items = (Object[]) this.c;
                    // Example: k() returning 2 with 3 items gives d(0). An empty array makes the
                    // modulo throw ArithmeticException.
                    state.d((state.k() + 1) % items.length);
                    return Unit.INSTANCE;
                }
        }
    }
}
