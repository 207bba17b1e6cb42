/*
 * Acts as a pointerInput handler that keeps a shared MutableState true while a pointer is held
 * down on the element. Each gesture sets the flag on the first down and clears it on release or
 * cancellation.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

class PressTrackingHandler(
    val isPressedByUser: MutableState<Boolean>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        // Listening on the Initial pass with requireUnconsumed false still registers the press
        // when child elements consume the events.
        awaitEachGesture {
            // Pressed from the first down until release or cancellation.
            awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            isPressedByUser.value = true
            try {
                waitForUpOrCancellation(PointerEventPass.Initial)
            } finally {
                // This also runs when the gesture coroutine is cancelled, so the flag cannot stay
                // stuck at true.
                isPressedByUser.value = false
            }
        }
    }
}
