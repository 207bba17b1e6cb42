/*
 * Acts as a suspend function over a PointerInputScope that restarts the press tracking for each
 * new gesture, writing to one shared pressed flag.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.card.item

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Encapsulates pointer input for press state.
 */
class BannerCardPressHandler(private val pressedState: MutableState<Boolean>) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        awaitEachGesture {
            awaitPressGesture(pressedState)
        }
    }
}
