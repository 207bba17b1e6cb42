package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class VodPortraitPressHandler(
    private val isPressedState: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Restarts detection after each gesture ends. Without it, only the first touch would
        // toggle the pressed state.
        awaitEachGesture {
            detectPress(isPressedState)
        }
    }
}
