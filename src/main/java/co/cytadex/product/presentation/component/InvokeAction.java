package co.cytadex.product.presentation.component;

import app.result2.UnitValue;

/**
 * Runs action and returns Unit, discarding whatever action itself returns.
 */
public final class InvokeAction implements functions.ZeroArgFunction {
    public final int classId;
    public final functions.ZeroArgFunction action;

    public InvokeAction(int classId, functions.ZeroArgFunction action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        this.action.invoke();
        return UnitValue.INSTANCE;
    }
}
