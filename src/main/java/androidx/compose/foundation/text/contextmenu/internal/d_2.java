package androidx.compose.foundation.text.contextmenu.internal;

import functions.ZeroArgFunction;

/**
 * Both indices run the action exactly once, and its return value is dropped.
 */
public final class d_2 implements Runnable {
    public final int a;
    public final ZeroArgFunction b;

    public d_2(int i, ZeroArgFunction action) {
        a = i;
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
