/*
 * Hides the controls when isActive is true and otherwise leaves their visibility unchanged.
 */
package co.cytadex.shorts.presentation

import androidx.compose.runtime.MutableState

internal suspend fun hideControlsEffect(isActive: Boolean, controlsVisible: MutableState<Boolean>) {
    if (isActive) controlsVisible.value = false
}
