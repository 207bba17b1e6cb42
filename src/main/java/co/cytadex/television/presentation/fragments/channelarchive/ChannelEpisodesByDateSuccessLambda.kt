/*
 * Handles a successful page of episodes for a channel in two state updates. The first stores the
 * channel name. The second writes the returned episodes, merged by the use case with those already
 * held, together with the end-of-list flag.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import app.epg.ChannelEpisodesByDate
import state.updateState

class ChannelEpisodesByDateSuccessLambda(
    private val model: ChannelArchiveViewModel
) : (ChannelEpisodesByDate?, ViewStatus) -> Unit {
    override fun invoke(
        it: ChannelEpisodesByDate?,
        viewStatus: ViewStatus
    ) {
        // A null result gives a null name and null new episodes, and its size counts as 0, so
        // isLasted becomes true.
        val channelName = it?.name
        val state = model._episodesState
        state.updateState(
            ChannelNameUpdater(
                value = channelName
            )
        )

        val mergedEpisode = model.episodesUseCase.mergeEpisodes(
            oldEpisodes = model.getEpisodes(),
            newEpisodes = it?.episodes
        )

        // Fewer than a full page of 30 episodes means there is nothing more to load
        val isLasted = (it?.episodes?.size ?: 0) < 30
        state.updateState(
            ChannelEpisodesByDateSuccessStateLambda(
                isLasted = isLasted,
                viewStatus = viewStatus,
                mergedEpisodes = mergedEpisode
            )
        )
    }
}
