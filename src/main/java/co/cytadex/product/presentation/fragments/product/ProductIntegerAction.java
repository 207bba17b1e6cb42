/*
 * Calls a two-argument function with the stored text and integer each time it is invoked, and
 * returns Unit.INSTANCE.
 */
package co.cytadex.product.presentation.fragments.product;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class ProductIntegerAction implements Function0 {

    public final Function2 action;
    public final String text;
    public final int value;

    /**
     * value comes first in the parameter list but is passed second to action.
     */
    public ProductIntegerAction(int value, Function2 action, String text) {
        this.action = action;
        this.text = text;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Boxed because Function2 takes Object arguments.
        Integer integer = value;
        action.invoke(text, integer);
        return Unit.INSTANCE;
    }
}
