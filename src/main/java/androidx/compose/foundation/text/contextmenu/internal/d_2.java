/*
 * Runnable wrapper that calls the stored Function0 each time run is called, so a Kotlin lambda can
 * go wherever a Runnable is expected.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Runnable {
    public final int kind;
    public final Function0 action;

    public d_2(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Whatever the action throws reaches the caller of run.
                    action.invoke();
                    return;
                }
            default:
                {
                    action.invoke();
                    return;
                }
        }
    }
}
