package androidx.compose.foundation.text.contextmenu.internal;

import kotlin.jvm.functions.Function0;

/**
 * Both indices run the action exactly once, and its return value is dropped.
 */
public final class d_2 implements Runnable {
    public final int a;
    public final Function0 b;

    public d_2(int selector, Function0 action) {
        a = selector;
        b = action;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                {
                    b.invoke();
                    return;
                }
            default:
                {
                    b.invoke();
                    return;
                }
        }
    }
}
