/*
 * Lets Compose re-run one composable call on its own: invoke casts the first argument to a
 * Composer and calls m_2.a with the stored modifier, content lambda and a changed mask built from
 * c.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import core.Unit;


public final class h implements Function2 {
    public final androidx.compose.ui.Modifier a;
    public final ComposableLambdaImpl b;
    public final int c;

    public h(androidx.compose.ui.Modifier a, ComposableLambdaImpl b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Setting bit 0 before updateChangedFlags marks the restarted call as forced; changedArg
        // is not read here.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
        m_2.a(a, this.b, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
