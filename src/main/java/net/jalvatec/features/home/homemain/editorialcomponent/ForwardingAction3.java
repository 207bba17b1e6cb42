package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ForwardingAction3 implements functions.ZeroArgFunction {
    public final int mode;
    public final functions.ZeroArgFunction action;

    public ForwardingAction3(int mode, functions.ZeroArgFunction action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Any mode invokes action exactly once. If action throws, the exception propagates and no
        // unit value is returned.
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
