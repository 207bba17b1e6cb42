package co.cytadex.television.presentation.fragments.channelarchive

import archivestate.ChannelArchiveState
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.data.sharemodel.Episode

/**
 * Sets the status to SUCCESS and replaces activeEpisodesArchive wholesale. The copy keeps every
 * other state field.
 */
internal class SetLoadingEpisodeUpdate(
    private val newArchiveEpisodes: List<Episode>
) : (ChannelArchiveState) -> ChannelArchiveState {
    override fun invoke(state: ChannelArchiveState): ChannelArchiveState =
        state.copy(
            viewStatuses = ViewStatus.SUCCESS,
            activeEpisodesArchive = newArchiveEpisodes,
        )
}
