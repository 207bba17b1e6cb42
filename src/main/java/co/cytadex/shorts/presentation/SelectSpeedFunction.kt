/*
 * Applies a playback speed chosen by value, and returns early when no option matches or the
 * matching option is already active.
 */
package co.cytadex.shorts.presentation

import kotlinx.coroutines.flow.update
import app.player.setPlaybackSpeed

internal class SelectSpeedFunction(private val viewModel: ShortsViewModel) : (Float) -> Unit {
    override fun invoke(speedValue: Float) {
        val selectorStateFlow = viewModel.selectorStateFlow
        // Matching uses exact float equality, so 1.5 matches only an option whose data converts to
        // exactly 1.5f.
        val selectedOption = selectorStateFlow.value.speedOptions.firstOrNull { it.data.toFloat() == speedValue }
            ?: return
        if (selectedOption.isActive) return
        viewModel.exoManager.playerWrapper.setPlaybackSpeed(selectedOption.data.toFloat())
        // Only the option's title is stored as selectedSpeed.
        selectorStateFlow.update { it.copy(selectedSpeed = selectedOption.title) }
    }
}
