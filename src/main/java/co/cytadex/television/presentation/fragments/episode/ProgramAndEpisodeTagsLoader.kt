/*
 * Waits for every supplied deferred callback to finish, then rebuilds the episodes and tabs from
 * the view model's current tabs and publishes them in two episodeState updates: first isLoading
 * cleared with a LOADING status, then SUCCESS with the data.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import state.updateState

class ProgramAndEpisodeTagsLoader(
    private val awaits: List<Deferred<NewBaseViewModel.CallBack<out BaseResponse<out Any>>>>,
    private val model: EpisodeViewModel,
) {
    suspend fun run() {
        // awaitAll throws as soon as any deferred fails, so a failed call skips both state
        // updates.
        awaits.awaitAll()
        val episodes = model.tabMapper.toEpisodes(model.currentTabs())
        val tabs = model.tabMapper.toTabs(model.currentTabs())
        updateState(model.episodeState) {
            copy(
                isLoading = false,
                status = ViewStatus.LOADING,
            )
        }
        // short pause between the loading and the success state
        delay(10)
        updateState(model.episodeState) {
            copy(
                episodes = episodes,
                tabs = tabs,
                status = ViewStatus.SUCCESS,
            )
        }
    }
}
