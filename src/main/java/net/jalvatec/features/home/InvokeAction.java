package net.jalvatec.features.home;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class InvokeAction implements Function0 {
    public final int mode;
    public final Function0 onRetry;
    public InvokeAction(int mode, Function0 onRetry) {
        this.mode = mode;
        this.onRetry = onRetry;
    }
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every mode, not only 0, runs onRetry once and returns Unit.INSTANCE. The result of onRetry
        // is discarded.
        switch (this.mode) {
            case 0:
                this.onRetry.invoke();
                return Unit.INSTANCE;
            default:
                this.onRetry.invoke();
                return Unit.INSTANCE;
        }
    }
}
