package co.cytadex.product.presentation.fragments.product;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


/**
 * Runs action and returns Unit.INSTANCE, dropping any result. Both kind branches do the same,
 * so kind does not change behaviour.
 */
public final class ProductRunnableWrapper implements Function0 {

    public final int kind;
    public final Function0 action;

    public ProductRunnableWrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
