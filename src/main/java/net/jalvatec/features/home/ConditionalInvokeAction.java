package net.jalvatec.features.home;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.EmptyList;

import functions.ZeroArgFunction;

import app.result2.UnitValue;

/**
 * Runs action and shapes its result according to mode.
 */
public final class ConditionalInvokeAction implements ZeroArgFunction {
    public final int mode;
    public final ZeroArgFunction action;

    public ConditionalInvokeAction(int mode, ZeroArgFunction action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Modes 0, 1 and 2 behave the same: the action's result is discarded and UnitValue.a is
        // returned.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return UnitValue.a;
            case 1:
                this.action.invoke();
                return UnitValue.a;
            case 2:
                this.action.invoke();
                return UnitValue.a;
            // Any other mode, negatives included, returns the action's result, which must be a
            // List or the cast throws. An SSLPeerUnverifiedException returns EmptyList.a instead.
            default:
                try {
                    // invoke() may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List) this.action.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    return EmptyList.a;
                }
        }
    }
}
