/*
 * Adapts a Function0 so that calling invoke runs the wrapped action once and always yields Unit.
 * The mode switch picks between two arms that behave identically.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ForwardingAction2 implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * A null here is accepted by the constructor but throws NullPointerException on the first
     * invoke.
     */
    public final kotlin.jvm.functions.Function0 action;

    public ForwardingAction2(int mode, kotlin.jvm.functions.Function0 action) {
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
