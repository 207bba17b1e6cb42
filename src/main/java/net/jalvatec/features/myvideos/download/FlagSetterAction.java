package net.jalvatec.features.myvideos.download;

import androidx.compose.runtime.g1_2;

import app.result2.UnitValue;

import functions.ZeroArgFunction;

/**
 * Writes a fixed boolean into flagState when invoked. Mode 0 writes true, and every other mode,
 * including negatives, writes false.
 */
public final class FlagSetterAction implements ZeroArgFunction {
    public final g1_2 flagState;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.flagState.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            default:
                this.flagState.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
        }
    }

    public FlagSetterAction(int mode, g1_2 mutableState) {
        this.mode = mode;
        this.flagState = mutableState;
    }
}
