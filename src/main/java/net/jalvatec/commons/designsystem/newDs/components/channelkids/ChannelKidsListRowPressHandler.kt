/*
 * Builds a pointer-input block that runs list-row press tracking once per gesture, so the pressed
 * state is set and then cleared for each touch.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal fun channelKidsListRowPressHandler(
    isPressed: MutableState<Boolean>,
): suspend PointerInputScope.() -> Unit = {
    awaitEachGesture { trackChannelKidsListRowPress(isPressed) }
}
