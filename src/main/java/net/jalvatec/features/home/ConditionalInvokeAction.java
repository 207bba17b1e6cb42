package net.jalvatec.features.home;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


/**
 * Runs action and shapes its result according to mode.
 */
public final class ConditionalInvokeAction implements Function0 {
    public final int mode;
    public final Function0 action;

    public ConditionalInvokeAction(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Modes 0, 1 and 2 behave the same: the action's result is discarded and Unit.INSTANCE is
        // returned.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            // Any other mode, negatives included, returns the action's result, which must be a
            // List or the cast throws. An SSLPeerUnverifiedException returns EmptyList.INSTANCE instead.
            default:
                try {
                    // invoke() may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List) this.action.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    return EmptyList.INSTANCE;
                }
        }
    }
}
