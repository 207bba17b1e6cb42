package co.cytadex.product.presentation.fragments.product;

import app.result2.UnitValue;

import functions.ZeroArgFunction;

/**
 * Runs action and returns UnitValue.INSTANCE, dropping any result. Both kind branches do the same,
 * so kind does not change behaviour.
 */
public final class ProductRunnableWrapper implements ZeroArgFunction {

    public final int kind;
    public final ZeroArgFunction action;

    public ProductRunnableWrapper(int kind, ZeroArgFunction action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                action.invoke();
                return UnitValue.INSTANCE;
            }
            default: {
                action.invoke();
                return UnitValue.INSTANCE;
            }
        }
    }
}
