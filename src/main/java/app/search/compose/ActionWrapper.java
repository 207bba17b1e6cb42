package app.search.compose;

import functions.ZeroArgFunction;

import app.result2.UnitValue;

// Wraps a zero-argument action; every variant selected by $id runs the action and returns Unit.
public final class ActionWrapper implements ZeroArgFunction {
    public final int $id;
    public final ZeroArgFunction action;

    public ActionWrapper(int id, ZeroArgFunction action) {
        super();
        this.$id = id;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every branch does the same thing: the action's own return value is dropped and Unit is
        // always returned, whatever $id holds.
        switch($id) {
            case 0:
                this.action.invoke();
                return UnitValue.INSTANCE;
            case 1:
                this.action.invoke();
                return UnitValue.INSTANCE;
            default:
                this.action.invoke();
                return UnitValue.INSTANCE;
        }
    }
}
