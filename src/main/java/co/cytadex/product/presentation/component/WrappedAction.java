package co.cytadex.product.presentation.component;

import app.result2.UnitValue;

public final class WrappedAction implements functions.ZeroArgFunction {
    public final int classId;
    public final functions.ZeroArgFunction action;

    public WrappedAction(int classId, functions.ZeroArgFunction action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        this.action.invoke();
        return UnitValue.INSTANCE;
    }
}
