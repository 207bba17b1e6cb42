/*
 * Reads three MutableState holders at call time and hands the slide at the current index to the
 * current callback. Because the states are read on each invoke, any later change to the callback,
 * list or index is picked up without building a new listener.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


import androidx.compose.ui.geometry.Offset;

import java.util.List;


public final class SlideshowPageChangeListener implements Function1 {
    public final MutableState callbackState;
    public final MutableState itemsState;
    public final MutableState indexState;

    public SlideshowPageChangeListener(MutableState callbackState, MutableState itemsState, MutableState indexState) {
        this.callbackState = callbackState;
        this.itemsState = itemsState;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke(Object offsetObj) {
        // The argument must be an Offset or the cast throws. Its position is not used to pick the
        // slide.
        Offset offset = (Offset) offsetObj;
        Function1 value = (Function1) callbackState.getValue();
        // Hands the currently selected slide to the callback, if one is set
        if (value != null) {
            // With items [a, b, c] and index 1, the callback receives b. An index outside the list
            // makes List.get throw IndexOutOfBoundsException.
            value.invoke(((List) itemsState.getValue()).get(((Number) indexState.getValue()).intValue()));
        }
        return Unit.INSTANCE;
    }
}
