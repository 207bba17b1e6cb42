/*
 * Composable lambda that takes a Composer and a changed-flags Integer, and whose behavior is
 * chosen by the kind stored in a. Kind 0 calls r0_2.a with a modifier and content, kind 1 shows
 * snackbar text with an optional button, kind 2 starts collectLatestOnStart on a flow, and any
 * other kind draws a KidHomeScreen skeleton card. The constructors give b and c different roles:
 * the graphic constructor puts the graphic in c and the modifier in b, and the default branch
 * reads them back that way.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.text.v2_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import net.jalvatec.commons.designsystem.component.SnackbarComponentsKt;
import net.jalvatec.commons.designsystem.component.composehelper.CollectLatestOnStartKt;
import net.jalvatec.features.kid.home.KidHomeScreen;

public final class p0_2 implements Function2 {
    /**
     * Branch selector: the snackbar constructor sets 1, the graphic constructor sets 3 (which
     * reaches the default branch), and the generic constructor takes it from its last argument.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public p0_2(androidx.compose.material3.e0_2 data, Function0 onAction) {
        this.a = 1;
        this.b = data;
        this.c = onAction;
    }

    public p0_2(androidx.compose.ui.graphics.s0_2 graphic, androidx.compose.ui.Modifier modifier, int i) {
        this.a = 3;
        this.c = graphic;
        this.b = modifier;
    }

    public p0_2(Object obj, Function2 content, int i, int kind) {
        this.a = kind;
        this.b = obj;
        this.c = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.b;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.c;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                r0_2.a(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;

            case 1:
                androidx.compose.material3.e0_2 data = (androidx.compose.material3.e0_2) this.b;
                Function0 onAction = (Function0) this.c;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int flags = (Integer) obj2;

                // The flags are split into bit 0 and a test of the low two bits against 2; for
                // flags 2 the second argument is false, and for flags 3 it is true.
                if (composer2.o(flags & 1, (flags & 3) != 2)) {
                    String text = data.a().a();
                    String buttonText = data.a().b();
                    // Bitwise | is used instead of ||, so both J calls always run, even when the
                    // first already reports a change.
                    boolean changed = composer2.J(data) | composer2.J(onAction);
                    Object remembered = composer2.v();
                    // The action is rebuilt only when data or onAction changed, or when nothing is
                    // stored yet; otherwise the stored v2_2 is reused.
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Kind 5 of v2_2 captures data and onAction; the new instance is stored
                        // through p so later passes can reuse it.
                        remembered = new v2_2(5, data, onAction);
                        composer2.p(remembered);
                    }
                    SnackbarComponentsKt.TextWithOptionalButton(text, buttonText, (Function0) remembered, composer2, 0);
                } else {
                    composer2.B();
                }
                return Unit.INSTANCE;

            case 2:
                kotlinx.coroutines.flow.c_2 flow = (kotlinx.coroutines.flow.c_2) this.b;
                Function2 action = (Function2) this.c;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The fixed flags 1 are passed on; the incoming Integer only has to be non-null.
                CollectLatestOnStartKt.collectLatestOnStart(flow, action, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                androidx.compose.ui.graphics.s0_2 graphic = (androidx.compose.ui.graphics.s0_2) this.c;
                androidx.compose.ui.Modifier cardModifier = (androidx.compose.ui.Modifier) this.b;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Like kinds 0 and 2, this ignores the incoming flags value and passes
                // updateChangedFlags(1).
                KidHomeScreen.SkeletonCard(graphic, cardModifier, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
