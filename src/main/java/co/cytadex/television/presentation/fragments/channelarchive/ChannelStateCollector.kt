/*
 * Renders channel archive state into the fragment. It picks a branch by status ordinal, toggles
 * the error, progress and archive layouts, and sets the toolbar title. It then renders the
 * episodes and decides whether to scroll to the playing episode. Ordinals that are not listed
 * leave the screen unchanged.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import ui.extensions.hide as gone
import ui.extensions.show2 as show
import net.jalvatec.R
import state.ChannelArchiveState

class ChannelStateCollector(private val fragment: ChannelArchiveFragment) : (ChannelArchiveState) -> Unit {
    override fun invoke(channelState: ChannelArchiveState) {
        when (channelState.status.ordinal) {
            0 -> {
                fragment.setEmptyStateVisible(false)
            }
            1 -> {
                fragment.renderState(channelState)
            }
            3 -> {
                fragment.binding.apply {
                    layoutError.root.gone()
                    pbLoadNetwork.gone()
                    layoutChannelArchive.show()
                }
                val receivedEpisodes = channelState.episodes
                val adapter = fragment.episodesAdapter
                // && binds tighter than ||, so this reads as (adapter present and sizes equal) or
                // size <= 30. For example, 45 episodes with adapter.e() at 40 gives false, while
                // 20 episodes gives true even with no adapter.
                val scrollFlag = adapter != null &&
                    receivedEpisodes.size == adapter.e() ||
                    receivedEpisodes.size <= 30
                val baseTitle = fragment.getString(R.string.channel_archive)
                // The channel name comes from episodesState, not from the received channelState.
                val finalTitle = String.format(baseTitle, fragment.viewModel.episodesState.value.channelName)
                fragment.binding.layoutToolBar.tvToolbarTitle.text = finalTitle
                fragment.renderState(channelState)
                fragment.setEmptyStateVisible(receivedEpisodes.isEmpty())
                if (scrollFlag) {
                    fragment.scrollToPlayingEpisode()
                }
            }
            2 -> {
                fragment.binding.apply {
                    layoutError.root.show()
                    pbLoadNetwork.gone()
                    layoutChannelArchive.gone()
                }
                fragment.renderState(channelState)
                fragment.setEmptyStateVisible(false)
            }
        }
    }
}
