/*
 * Runs one of two callbacks over a pair of captured objects. Kind 0 ends an interaction by passing
 * its id to the interaction source. Any other kind adds an onClick handler to a text link scope's
 * list and returns a TextLinkScope$a for that scope and handler.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextLinkScope$a;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class g0_2 implements Function1 {
    public final int a;
    public final Object b;
    public final Object c;

    public g0_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
        default: {
            TextLinkScope linkScope = (TextLinkScope) b;
            Function1 onClick = (Function1) c;
            androidx.compose.runtime.i0_2 effectScope = (androidx.compose.runtime.i0_2) p1;
            // The handler is added before the returned object is built, and that object receives
            // the same scope and handler.
            linkScope.c.add(onClick);
            return new TextLinkScope$a(linkScope, onClick);
        }
        case 0: {
            androidx.compose.foundation.interaction.k_2 interactionSource = (androidx.compose.foundation.interaction.k_2) b;
            androidx.compose.foundation.interaction.i_2 id = (androidx.compose.foundation.interaction.i_2) c;
            // The throwable is cast but never checked, so the interaction is ended whatever the
            // cause is, including null.
            Throwable cause = (Throwable) p1;
            interactionSource.b(id);
            return Unit.INSTANCE;
        }
        }
    }
}
