package app.compose.actions;

import app.result2.UnitValue;

import functions.OneArgFunction;
import functions.ZeroArgFunction;

/**
 * Both branches pass value to callback once, so kind has no effect on what invoke does.
 */
public final class StringCallbackAction implements ZeroArgFunction {
    public final OneArgFunction callback;

    public final String value;

    public final int kind;

    public StringCallbackAction(OneArgFunction callback, String value, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            default: {
                callback.invoke(value);
                return UnitValue.INSTANCE;
            }
            case 0: {
                callback.invoke(value);
                return UnitValue.INSTANCE;
            }
        }
    }
}
