/*
 * Stores the boolean it receives as the selection-mode state's new value, replacing the old one.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.MutableState

internal class UpdateSelectionModeAction(private val selectionModeState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        selectionModeState.value = it
    }
}
