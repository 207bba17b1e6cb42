package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.ui.internal.InlineClassHelperKt;


import kotlin.KotlinNothingValueException;

/**
 * Indices 0 and 1 read a required value from b. Index 2 sets b to true, and any higher index sets
 * it to false.
 */
public final class j_2 implements Function0 {
    public final int a;
    public final MutableState b;

    public j_2(int selector, MutableState state) {
        a = selector;
        b = state;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                {
                    androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates) b.getValue();
                    // A null value never reaches the caller; this branch always ends in a throw.
                    if (value == null) {
                        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 1:
                {
                    androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates) b.getValue();
                    // Same null rule as index 0.
                    if (value == null) {
                        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 2:
                b.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                b.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
