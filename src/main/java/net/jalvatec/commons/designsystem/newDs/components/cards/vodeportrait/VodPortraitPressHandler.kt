/*
 * A pointer-input block that restarts detectPress for every gesture, so the shared pressed state
 * turns on at each first down and turns off at release or cancel.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class VodPortraitPressHandler(
    private val isPressedState: MutableState<Boolean>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        awaitEachGesture {
            detectPress(isPressedState)
        }
    }
}
