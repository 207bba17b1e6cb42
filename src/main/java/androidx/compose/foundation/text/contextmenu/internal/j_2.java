/*
 * Function0 bound to one MutableState, with kind fixed when the object is built. It either reads
 * layout coordinates from the state and fails at once if none are stored, or writes a Boolean into
 * the state. Cases 0 and 1 return the coordinates to the caller. Cases 2 and up return Unit after
 * the write.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.ui.internal.InlineClassHelperKt;


import kotlin.KotlinNothingValueException;

/**
 * Indices 0 and 1 read a required value from state. Index 2 sets state to true, and any higher index sets
 * it to false.
 */
public final class j_2 implements Function0 {
    public final int kind;
    public final MutableState state;

    public j_2(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates) state.getValue();
                    // A null value means no coordinates were stored. If the helper call ever
                    // returned, the next line would still throw, so null never reaches the caller.
                    if (value == null) {
                        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 1:
                {
                    androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates) state.getValue();
                    if (value == null) {
                        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 2:
                // Writing through MutableState lets Compose readers of this state see the change
                // in the snapshot system.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Every kind other than 0, 1 or 2, negatives included, clears the flag.
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
