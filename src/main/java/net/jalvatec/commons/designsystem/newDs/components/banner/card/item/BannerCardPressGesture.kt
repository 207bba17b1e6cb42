/*
 * Tracks one pointer press, holding a shared flag true while down until release or cancellation.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.card.item

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Awaits a press gesture and keeps [pressedState] true while the pointer is down.
 */
internal suspend fun AwaitPointerEventScope.awaitPressGesture(
    pressedState: MutableState<Boolean>
) {
    // The Initial pass sees events before children do, and requireUnconsumed = false accepts
    // consumed downs, so nested clickable content still shows the press.
    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    pressedState.value = true
    try {
        waitForUpOrCancellation(PointerEventPass.Initial)
    } finally {
        pressedState.value = false
    }
}
