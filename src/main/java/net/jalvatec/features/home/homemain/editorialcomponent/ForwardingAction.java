package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ForwardingAction implements functions.ZeroArgFunction {
    public final int mode;
    public final functions.ZeroArgFunction action;

    public ForwardingAction(int mode, functions.ZeroArgFunction action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Both branches invoke action once and return the unit value, so every mode behaves the
        // same, not just 0.
        switch (mode) {
            case 0: {
                this.action.invoke();
                return app.result2.UnitValue.INSTANCE;
            }
            default: {
                this.action.invoke();
                return app.result2.UnitValue.INSTANCE;
            }
        }
    }
}
