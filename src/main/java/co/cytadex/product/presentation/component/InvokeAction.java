/*
 * Adapts any Function0 into one that returns Unit: invoke runs the held action and discards its
 * result.
 */
package co.cytadex.product.presentation.component;

import kotlin.Unit;

public final class InvokeAction implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final kotlin.jvm.functions.Function0 action;

    public InvokeAction(int classId, kotlin.jvm.functions.Function0 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // An exception from action propagates unchanged, and a null action fails here with a
        // NullPointerException.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
