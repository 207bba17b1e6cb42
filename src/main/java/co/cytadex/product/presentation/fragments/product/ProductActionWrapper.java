package co.cytadex.product.presentation.fragments.product;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


import app.viewstate.SeasonViewState;

/**
 * Runs action. Mode 0 returns the result cast to SeasonViewState; every other mode discards it and
 * returns Unit.INSTANCE. Modes 1 to 3 behave the same as the default.
 */
public final class ProductActionWrapper implements Function0 {

    public final int mode;
    public final Function0 action;

    public ProductActionWrapper(int mode, Function0 action) {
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
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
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
