/*
 * Sets the shared state to true on each touch down and back to false when the pointer lifts or the
 * gesture is cancelled.
 */
package net.jalvatec.commons.designsystem.newDs.components.melnenia.item

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

class PressGestureHandler(
    private val isPressedByUser: MutableState<Boolean>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        awaitEachGesture {
            // The Initial pass and requireUnconsumed false catch the down even when children
            // consume it, and nothing is consumed here.
            awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            isPressedByUser.value = true
            try {
                waitForUpOrCancellation(pass = PointerEventPass.Initial)
            } finally {
                // The reset sits in finally, so cancelling the coroutine mid-press cannot leave
                // the state true.
                isPressedByUser.value = false
            }
        }
    }
}
