package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Keeps the pressed state on from the first down until the pointer is released or the gesture is cancelled.
internal suspend fun AwaitPointerEventScope.detectPress(
    isPressed: MutableState<Boolean>,
) {
    // The Initial pass and requireUnconsumed = false let the press be seen even when a child
    // consumes the down.
    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    isPressed.value = true
    try {
        waitForUpOrCancellation(pass = PointerEventPass.Initial)
    } finally {
        // Runs on cancellation too, so the pressed state never sticks on.
        isPressed.value = false
    }
}
