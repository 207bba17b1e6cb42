package app.search.compose;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


// Wraps a zero-argument action; every variant selected by $id runs the action and returns Unit.
public final class ActionWrapper implements Function0 {
    public final int $id;
    public final Function0 action;

    public ActionWrapper(int id, Function0 action) {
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
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
