/*
 * Provides a no-argument callback that writes a Boolean into a shared MutableState, with the
 * constructor's mode choosing which value.
 */
package net.jalvatec.features.myvideos.download;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;



public final class FlagSetterAction implements Function0 {
    public final MutableState flagState;
    public final int mode;

    @Override
    public final Object invoke() {
        // Mode 0 sets TRUE and every other value, for example 1 or -1, sets FALSE, so one class
        // covers both setting and clearing the flag.
        switch (this.mode) {
            case 0:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }

    public FlagSetterAction(int mode, MutableState mutableState) {
        this.mode = mode;
        this.flagState = mutableState;
    }
}
