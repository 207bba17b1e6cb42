/*
 * Restarts a composable with the arguments captured at its first call, serving as the body that
 * receives a Composer and an int. Kind 0 calls y1_2.a with a transition, its state, two untyped
 * values and a modifier. Any other kind shows a two-section read-more label from four strings and
 * a modifier. Both pass the stored changed flags with bit 0 set through updateChangedFlags.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import app.readmore.LabelComposablesKt;


public final class u1_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    /**
     * Changed flags saved from the original call; each invoke ORs in 1 before passing them on.
     */
    public final int b;

    public u1_2(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
        a = kind;
        c = first;
        d = second;
        e = third;
        f = fourth;
        g = fifth;
        b = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
        case 0: {
            Transition transition = (Transition) this.c;
            Transition.d_2 transitionState = (Transition.d_2) this.d;
            a0_2 modifier = (a0_2) this.g;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
            ((Integer) p2).intValue();
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
            // The untyped e and f go, in that order, between the state and the modifier, so the
            // constructor's third and fourth arguments must follow y1_2.a's parameter order.
            y1_2.a(transition, transitionState, this.e, this.f, modifier, composer, updatedChanged);
            return Unit.INSTANCE;
        }
        default: {
            String shortReadMoreTitle = (String) this.c;
            String readMoreTitle = (String) this.d;
            String shortReadMoreContent = (String) this.e;
            String readMoreContent = (String) this.f;
            androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.g;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
            ((Integer) p2).getClass();
            // The four strings keep the capture order c, d, e, f, so the constructor arguments
            // must match the parameter order of showTwoSections.
            LabelComposablesKt.showTwoSections(shortReadMoreTitle, readMoreTitle, shortReadMoreContent, readMoreContent,
                    modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return Unit.INSTANCE;
        }
        }
    }
}
