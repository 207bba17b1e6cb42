/*
 * Applies a non-null failure message and its status to episodeListState through
 * ProgramErrorUpdate, leaving episodeState untouched.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import state.updateState

internal class ProgramErrorCallback(private val model: EpisodeViewModel) :
    (String, ViewStatus) -> Unit {
    override fun invoke(message: String, status: ViewStatus) {
        val block = ProgramErrorUpdate(status, message)
        model.episodeListState.updateState(block)
    }
}
