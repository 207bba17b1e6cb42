/*
 * State transform that ends a successful load. It turns loading off and stores the end-of-list
 * flag, status and merged list worked out by the success handler, leaving the channel name and
 * dates untouched.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.EpisodeChannelArchiveViewState as ChannelArchiveState
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode

class ChannelEpisodesByDateSuccessStateLambda(
    private val isLasted: Boolean,
    private val viewStatus: ViewStatus,
    private val mergedEpisodes: MutableList<Episode>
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
