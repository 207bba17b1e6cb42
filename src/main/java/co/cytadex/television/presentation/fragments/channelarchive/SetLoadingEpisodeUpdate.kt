/*
 * Reducer over the archive episode state, applied as a function value: it sets the status to
 * success and installs the episode list given at construction.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.EpisodeChannelArchiveViewState as ChannelArchiveState
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode

internal class SetLoadingEpisodeUpdate(
    private val newArchiveEpisodes: MutableList<Episode>
) : (ChannelArchiveState) -> ChannelArchiveState {
    /**
     * Only viewStatus and episodes change; copy keeps every other field of the incoming state.
     */
    override fun invoke(state: ChannelArchiveState): ChannelArchiveState =
        state.copy(
            viewStatus = ViewStatus.SUCCESS,
            episodes = newArchiveEpisodes,
        )
}
