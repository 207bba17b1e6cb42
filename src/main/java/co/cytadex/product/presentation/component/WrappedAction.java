/*
 * Wraps a Function0 so that invoking it runs the action and returns Unit, whatever the action
 * returned.
 */
package co.cytadex.product.presentation.component;

import kotlin.Unit;

public final class WrappedAction implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final kotlin.jvm.functions.Function0 action;

    public WrappedAction(int classId, kotlin.jvm.functions.Function0 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any exception thrown by action propagates to the caller.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
