/*
 * Handles a successful program response. It maps the program's episodes against the view model's
 * episode items, groups them into tabs and writes both into episodeListState.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.BaseResponse
import net.jalvatec.data.sharemodel.Program
import state.updateState

internal class ProgramLoadedCallback(private val model: EpisodeViewModel) :
    (BaseResponse<*>?, ViewStatus) -> Unit {
    override fun invoke(response: BaseResponse<*>?, status: ViewStatus) {
        // A null response or a null body returns early with no state change.
        val body = response?.body
            ?: return
        // The `as` cast throws ClassCastException if the body is not a Program.
        val program = body as Program
        // A null or empty episode list also leaves the state untouched.
        if (!program.episodes.isNullOrEmpty()) {
            val channelRepository = model.channelRepository
            // prepareEpisodeMapping is called on the model before mapEpisodes reads
            // getEpisodeItems.
            EpisodeViewModel.prepareEpisodeMapping(model)
            val mapped = channelRepository.mapEpisodes(
                program.episodes, model.getEpisodeItems()
            )
            // Group the mapped episodes into tabs, then flatten them back for the list.
            val tabs = model.channelRepository.buildTabs(mapped)
            val episodes = model.channelRepository.collectEpisodes(tabs)
            val block = ProgramLoadedUpdate(episodes, tabs, status)
            model.episodeListState.updateState(block)
        }
    }
}
