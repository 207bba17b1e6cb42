package co.cytadex.product.presentation.fragments.product;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Zero-argument adapter that calls action with the captured text and value, e.g. (text, 3) for
 * value 3.
 */
public final class ProductIntegerAction implements ZeroArgFunction {

    public final ComposeFunction2 action;
    public final String text;
    public final int value;

    public ProductIntegerAction(int value, ComposeFunction2 action, String text) {
        this.action = action;
        this.text = text;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Boxed because ComposeFunction2 takes Object arguments.
        Integer integer = value;
        action.invoke(text, integer);
        return UnitValue.INSTANCE;
    }
}
