package co.cytadex.shorts.presentation

import androidx.compose.foundation.gestures.TapGestureDetectorKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Runs tap detection in a pointer input scope and gives pressedState and visibleState to the
 * gesture callbacks.
 */
class ShortsTapHandler(
    val pressedState: MutableState<*>,
    val visibleState: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        TapGestureDetectorKt.f(
            this,
            androidx.compose.foundation.gestures.w_2(2, pressedState, visibleState)
        )
    }
}
