/*
 * Saves the current playback position for the view model's melneNia program at a fixed interval
 * while the given scope stays active. Each pass waits melneNiaSaveInterval seconds, then saves
 * only if the player is ready and hasActivePlayback is false.
 */
package co.cytadex.floatplayer.ui

import androidx.lifecycle.viewModelScope
import config.MelneNiaManager
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class StartProgramMelneNiaAutoSaveLambda(private val fragment: FloatPlayerFragment) {
    suspend fun autoSave(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(MelneNiaManager.utilityConfig.melneNiaSaveInterval.toDuration(DurationUnit.SECONDS))
            if (fragment.exoManager.isPlaybackReady() && !fragment.exoManager.hasActivePlayback()) {
                val viewModel = fragment.viewModel
                val position = fragment.exoManager.getCurrentPosition()
                val program = viewModel.melneNiaProgram
                if (program != null) {
                    // Launched in viewModelScope rather than scope, so cancelling scope does not
                    // cancel a save already started; a null program skips the pass.
                    viewModel.viewModelScope.launch {
                        viewModel.saveMelneNia(program, position)
                    }
                }
            }
        }
    }
}
