package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Marks the row as pressed from the first touch until the pointer is lifted or the gesture is cancelled.
internal suspend fun AwaitPointerEventScope.trackChannelKidsListRowPress(
    isPressed: MutableState<Boolean>,
) {
    // The Initial pass with requireUnconsumed = false catches the down before children, even if a
    // child consumes it.
    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    isPressed.value = true
    // The finally block resets isPressed on lift, on gesture cancel and on coroutine cancellation.
    try {
        waitForUpOrCancellation(PointerEventPass.Initial)
    } finally {
        isPressed.value = false
    }
}
