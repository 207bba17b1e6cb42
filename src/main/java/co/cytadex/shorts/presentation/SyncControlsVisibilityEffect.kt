/*
 * Shows the controls exactly while the given player state has an ad playing, and hides them
 * otherwise.
 */
package co.cytadex.shorts.presentation

import androidx.compose.runtime.MutableState
import shorts.state.ShortsPlayerUiState

internal suspend fun syncControlsVisibilityEffect(playerState: ShortsPlayerUiState, controlsVisible: MutableState<Boolean>) {
    controlsVisible.value = playerState.isAdPlaying
}
