/*
 * Forwards each invoke to the wrapped Function0 exactly once and then returns Unit in place of the
 * action's own result. Every value of mode leads to the same call.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ForwardingAction3 implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * No null check is made, so a null action fails only when invoke runs.
     */
    public final kotlin.jvm.functions.Function0 action;

    public ForwardingAction3(int mode, kotlin.jvm.functions.Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
