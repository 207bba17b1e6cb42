/*
 * Wraps a no-argument action. invoke runs it once and returns Unit, dropping whatever the action
 * itself returns, and both arms of the mode switch do the same thing.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ForwardingAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * Dereferenced without a check, so a null action fails with NullPointerException when invoked,
     * not when constructed.
     */
    public final kotlin.jvm.functions.Function0 action;

    public ForwardingAction(int mode, kotlin.jvm.functions.Function0 action) {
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
