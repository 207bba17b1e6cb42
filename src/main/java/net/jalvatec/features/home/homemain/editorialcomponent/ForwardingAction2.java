package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ForwardingAction2 implements functions.ZeroArgFunction {
    public final int mode;
    public final functions.ZeroArgFunction action;

    public ForwardingAction2(int mode, functions.ZeroArgFunction action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // mode changes nothing: either branch invokes action once and returns the unit instance.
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
