package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.foundation.gestures.f
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class SlideShowTapHandler(
    val isPressed: MutableState<Boolean>,
    val isAutoScrollPaused: MutableState<Boolean>,
    val isTapped: MutableState<Boolean>,
) : suspend (PointerInputScope) -> Unit {
    /**
     * Each run builds a new listener but passes it the same three state holders, so their values
     * outlive a restart of this block.
     */
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        f(
            SlideshowPageChangeListener(
                isPressed = isPressed,
                isAutoScrollPaused = isAutoScrollPaused,
                isTapped = isTapped,
            ),
        )
    }
}
