package co.cytadex.television.presentation.fragments.channelarchive

import archivestate.ChannelArchiveState
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.data.sharemodel.Episode

/**
 * Replaces the whole episode list rather than merging it, and sets the status to SUCCESS. Other
 * fields are unchanged.
 */
internal class SetPlayingEpisodeUpdate(
    private val newArchiveEpisodes: List<Episode>
) : (ChannelArchiveState) -> ChannelArchiveState {
    override fun invoke(state: ChannelArchiveState): ChannelArchiveState =
        state.copy(
            viewStatuses = ViewStatus.SUCCESS,
            activeEpisodesArchive = newArchiveEpisodes,
        )
}
