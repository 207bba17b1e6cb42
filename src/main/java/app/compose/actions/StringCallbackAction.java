/*
 * Zero-argument click handler that forwards a stored string to a one-argument callback.
 */
package app.compose.actions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class StringCallbackAction implements Function0 {
    public final Function1 callback;

    public final String value;

    public final int kind;

    public StringCallbackAction(Function1 callback, String value, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public Object invoke() {
        // Both branches do the same thing, so kind has no effect on behaviour. The callback runs
        // once with value, and a null value is passed through unchanged.
        switch (kind) {
            default: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 0: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
