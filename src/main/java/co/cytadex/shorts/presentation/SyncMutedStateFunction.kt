/*
 * Toggles mute by flipping isMuted, setting the volume to 0 when muted and to 1 otherwise, then
 * storing the new flag in the UI state.
 */
package co.cytadex.shorts.presentation

import kotlinx.coroutines.flow.update

internal class SyncMutedStateFunction(private val viewModel: ShortsViewModel) : () -> Unit {
    override fun invoke() {
        val ui = viewModel.playerUiStateFlow
        val newMuted = !ui.value.isMuted
        viewModel.exoManager.playerWrapper?.setVolume(if (newMuted) 0f else 1f)
        ui.update { it.copy(isMuted = newMuted) }
    }
}
