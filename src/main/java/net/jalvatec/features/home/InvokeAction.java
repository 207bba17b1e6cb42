package net.jalvatec.features.home;

import functions.ZeroArgFunction;

import app.result2.UnitValue;

public final class InvokeAction implements ZeroArgFunction {
    public final int mode;
    public final ZeroArgFunction onRetry;
    public InvokeAction(int mode, ZeroArgFunction onRetry) {
        this.mode = mode;
        this.onRetry = onRetry;
    }
    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // Every mode, not only 0, runs onRetry once and returns UnitValue.a. The result of onRetry
        // is discarded.
        switch (this.mode) {
            case 0:
                this.onRetry.invoke();
                return UnitValue.a;
            default:
                this.onRetry.invoke();
                return UnitValue.a;
        }
    }
}
