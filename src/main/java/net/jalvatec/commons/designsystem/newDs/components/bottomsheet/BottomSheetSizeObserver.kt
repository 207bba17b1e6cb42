/*
 * A function object: with kind 0 it casts its argument to IntSize, writes the height into
 * sizeState and returns Unit, while any other kind returns PlayerDisposableEffect(sizeState, 1).
 * ModalBottomSheetContent builds it with kind 0.
 */
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet

import androidx.compose.runtime.MutableState
import co.cytadex.shorts.presentation.PlayerDisposableEffect
import androidx.compose.ui.unit.IntSize

class BottomSheetSizeObserver(
    private val kind: Int,
    private val sizeState: MutableState<Int>
) : (Any?) -> Any {
    override fun invoke(currentSize: Any?): Any {
        when (kind) {
            0 -> {
                // The packed size keeps the height in its low 32 bits
                sizeState.value = (currentSize as IntSize).height
                return Unit
            }
            else -> return PlayerDisposableEffect(sizeState, 1)
        }
    }
}
