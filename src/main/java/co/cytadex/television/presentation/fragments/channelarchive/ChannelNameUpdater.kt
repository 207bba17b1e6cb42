/*
 * A reusable state transform that returns a copy with channelName set to the held value, null
 * included.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.EpisodeChannelArchiveViewState as ChannelArchiveState

class ChannelNameUpdater(private val value: String?) : (ChannelArchiveState) -> ChannelArchiveState {
    override fun invoke(it: ChannelArchiveState): ChannelArchiveState {
        return it.copy(channelName = value)
    }
}
