package co.cytadex.television.presentation.fragments.channelarchive

import archivestate.ChannelArchiveState
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.data.sharemodel.Episode

/**
 * Ends a successful load with isLoading false. mergedEpisodes replaces the list rather than being
 * appended to it.
 */
class ChannelEpisodesByDateSuccessStateLambda(
    private val isLasted: Boolean,
    private val viewStatus: ViewStatus,
    private val mergedEpisodes: List<Episode>
) : (ChannelArchiveState) -> ChannelArchiveState {
    override fun invoke(c: ChannelArchiveState): ChannelArchiveState {
        return c.copy(
            isLoading = false,
            isLasted = isLasted,
            viewStatus = viewStatus,
            episodes = mergedEpisodes
        )
    }
}
