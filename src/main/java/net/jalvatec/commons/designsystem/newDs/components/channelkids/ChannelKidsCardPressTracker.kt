package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Marks the card as pressed from the first touch until the pointer is lifted or the gesture is cancelled.
internal suspend fun AwaitPointerEventScope.trackChannelKidsCardPress(
    isPressed: MutableState<Boolean>,
) {
    // The Initial pass with requireUnconsumed = false sees the down before children do, so the
    // card shows as pressed even when a child consumes the touch.
    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    isPressed.value = true
    // The finally block also runs when the gesture coroutine is cancelled, so isPressed never
    // stays true.
    try {
        waitForUpOrCancellation(PointerEventPass.Initial)
    } finally {
        isPressed.value = false
    }
}
