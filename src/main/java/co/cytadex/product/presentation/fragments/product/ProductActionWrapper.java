package co.cytadex.product.presentation.fragments.product;

import app.result2.UnitValue;

import functions.ZeroArgFunction;

import app.viewstate.SeasonViewState;

/**
 * Runs action. Mode 0 returns the result cast to SeasonViewState; every other mode discards it and
 * returns UnitValue.INSTANCE. Modes 1 to 3 behave the same as the default.
 */
public final class ProductActionWrapper implements ZeroArgFunction {

    public final int mode;
    public final ZeroArgFunction action;

    public ProductActionWrapper(int mode, ZeroArgFunction action) {
    this.mode = mode;
    this.action = action;
}

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Throws ClassCastException if the action returns anything other than a
                // SeasonViewState. A null result passes.
                return (SeasonViewState) action.invoke();
            }
            case 1: {
                action.invoke();
                return UnitValue.INSTANCE;
            }
            case 2: {
                action.invoke();
                return UnitValue.INSTANCE;
            }
            case 3: {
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
