/*
 * Suspending pointer-input block that waits for taps and passes each to a
 * SlideshowPageChangeListener built from the callback, items and index state holders.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class SlideShowTapHandler(
    val callbackState: MutableState<((SlideShowData) -> Unit)?>,
    val itemsState: MutableState<List<SlideShowData>>,
    val indexState: MutableState<Int>,
) : suspend (PointerInputScope) -> Unit {
    /**
     * The suppression covers the cast of the listener to the (Offset) -> Unit type that
     * detectTapGestures expects for onTap.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        detectTapGestures(
            onTap = SlideshowPageChangeListener(
                callbackState,
                itemsState,
                indexState,
            ) as (Offset) -> Unit,
        )
    }
}
