/*
 * Reacts to each event-flow string by possibly showing the controller; the emitted value is
 * ignored, and only the fragment's current state decides.
 */
package co.cytadex.floatplayer.ui

import kotlinx.coroutines.flow.FlowCollector

class LabelStateCollector(private val fragment: FloatPlayerFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Only while loading in normal or fullscreen mode with the controller hidden
        if ((fragment.viewModel.mode is FloatPlayerMode.Normal || fragment.viewModel.mode is FloatPlayerMode.Fullscreen) && fragment.viewModel.isLoadingFlow.value && !fragment.viewModel.isControllerVisible()) {
            if (fragment.exoManager.isPlaybackReady()) {
                // Both player checks must pass: playback is ready but not actively playing.
                if (!fragment.exoManager.hasActivePlayback()) {
                    fragment.showControllerIfNeeded()
                }
            }
        }
    }
}
