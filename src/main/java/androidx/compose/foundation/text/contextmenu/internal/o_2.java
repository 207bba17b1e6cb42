/*
 * Compose invoke target with four cases chosen by a: 0 re-runs v_2.d, 1 re-runs
 * androidx.compose.runtime.v_2.a with a provided value and content, 2 draws a bottom sheet title
 * row, and any other value draws an Indicator. Three constructors set the case: one always picks
 * 3, one always picks 2, and one takes the case as a parameter. Field b is the base of the changed
 * mask in cases 0 and 1, but a plain number passed to the composable in cases 2 and 3.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.a2_2;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import core.Unit;


import indicators.IndicatorComposables;

import net.jalvatec.features.kid.collection.bottomsheet.BottomSheetComposables;

public final class o_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final int b;

    /**
     * Always picks the Indicator case; b is passed to Indicator after the flags, not used as a
     * mask.
     */
    public o_2(androidx.compose.ui.Modifier c, androidx.compose.ui.graphics.e0_2 d, int i, int b) {
        a = 3;
        this.c = c;
        this.d = d;
        this.b = b;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (a) {
            case 0:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.c;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.d;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    v_2.d(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    a2_2 provided = (a2_2) this.c;
                    Function2 content = (Function2) this.d;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    androidx.compose.runtime.v_2.a(provided, content, composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String title = (String) this.c;
                    String suffix = (String) this.d;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Only case 2 reads changedArg. composer.o gets bit 0 and whether the low two
                    // bits differ from 2: changed 2 gives o(0, false), and changed 3 gives o(1,
                    // true). A false result takes the composer.B branch instead of drawing.
                    if (composer.o(changed & 1, (changed & 3) != 2)) {
                        // The subtitle is b, a space, then suffix: b 5 with suffix "items" gives
                        // "5 items". The mask passed on is 0.
                        BottomSheetComposables.TitleRow(title, b + " " + suffix, composer, 0);
                    } else {
                        composer.B();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.c;
                    androidx.compose.ui.graphics.e0_2 color = (androidx.compose.ui.graphics.e0_2) this.d;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // b goes in as Indicator's last argument, after the flags built from the
                    // constant 1.
                    IndicatorComposables.Indicator(modifier, color, composer, RecomposeScopeImplKt.updateChangedFlags(1), b);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * For kind 0, first must be a Modifier and content a ComposableLambdaImpl; for kind 1, first
     * must be an a2_2, matching the casts in invoke.
     */
    public o_2(Object first, Function2 content, int i, int kind) {
        a = kind;
        c = first;
        d = content;
        b = i;
    }

    /**
     * Always case 2: c is the title, d the suffix, and b the number placed in front of the suffix.
     */
    public o_2(String c, int b, String d) {
        a = 2;
        this.c = c;
        this.b = b;
        this.d = d;
    }
}
