/*
 * Installs a tap detector in a pointer input block. Each tap flips visibleState unless
 * pressedState holds true.
 */
package co.cytadex.shorts.presentation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class ShortsTapHandler(
    val pressedState: MutableState<*>,
    val visibleState: MutableState<Boolean>
) : suspend (PointerInputScope) -> Unit {
    /**
     * detectTapGestures suspends and keeps handling taps until the pointer input coroutine is
     * cancelled.
     */
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        detectTapGestures(
            // w_2 case 2: a tap toggles visibility only while pressedState is false.
            onTap = { if (pressedState.value != true) visibleState.value = !visibleState.value }
        )
    }
}
