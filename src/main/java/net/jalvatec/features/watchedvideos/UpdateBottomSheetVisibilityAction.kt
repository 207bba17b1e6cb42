/*
 * Writes each boolean it receives into the sheet-visibility state, so readers of that state
 * recompose when the value differs.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.MutableState

internal class UpdateBottomSheetVisibilityAction(private val isBottomSheetVisibleState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isBottomSheetVisibleState.value = it
    }
}
