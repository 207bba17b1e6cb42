/*
 * Reducer over the archive episode state: it returns a copy with SUCCESS status and the episode
 * list supplied when the update was built, other fields unchanged.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.EpisodeChannelArchiveViewState as ChannelArchiveState
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode

internal class SetPlayingEpisodeUpdate(
    private val newArchiveEpisodes: MutableList<Episode>
) : (ChannelArchiveState) -> ChannelArchiveState {
    override fun invoke(state: ChannelArchiveState): ChannelArchiveState =
        state.copy(
            viewStatus = ViewStatus.SUCCESS,
            episodes = newArchiveEpisodes,
        )
}
