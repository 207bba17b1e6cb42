package net.jalvatec.commons.designsystem.newDs.components.slideshow;

import androidx.compose.runtime.g1_2;

import functions.OneArgFunction;

import geometry.Offset;

import java.util.List;

import app.result2.UnitValue;

/**
 * Callback that hands the slide at the current index to the callback that is set at that moment.
 */
public final class SlideshowPageChangeListener implements OneArgFunction {
    public final g1_2 callbackState;
    public final g1_2 itemsState;
    public final g1_2 indexState;

    public SlideshowPageChangeListener(g1_2 callbackState, g1_2 itemsState, g1_2 indexState) {
        this.callbackState = callbackState;
        this.itemsState = itemsState;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke(Object offsetObj) {
        Offset offset = (Offset) offsetObj;
        List<SlideShowData> kidsSlides = SlideShowKidsKt.kidsSlides;
        // All three states are read when invoked, not at construction, so later changes to the
        // callback, list or index take effect.
        OneArgFunction value = (OneArgFunction) callbackState.getValue();
        // Hands the currently selected slide to the callback, if one is set
        if (value != null) {
            // The index must be inside the list's range; otherwise get throws
            // IndexOutOfBoundsException.
            value.invoke(((List) itemsState.getValue()).get(((Number) indexState.getValue()).intValue()));
        }
        return UnitValue.INSTANCE;
    }
}
