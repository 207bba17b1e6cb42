package net.jalvatec.features.kids.space

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.flow.update

/**
 * Listens for player playback state changes and handles errors for a specific kids channel.
 *
 * It ensures updates are only applied when the player's session matches the expected [tabIndex]
 * and delegates logic to the parent [KidsChannelsFragment].
 */
class KidsChannelsPlayerListener(
    val tabIndex: Int,
    val fragment: KidsChannelsFragment,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Events from a listener built for an older session are dropped, and only the start of
        // playback, not its stop, refreshes the selected channel.
        if (!isPlaying || tabIndex != fragment.sessionCounter) return

        fragment.updateSelectedChannel()
    }

    override fun onPlayerError(error: PlaybackException) {
        if (tabIndex != fragment.sessionCounter) return

        fragment.showLivePlaybackUnavailable()

        val viewModel = fragment.viewModel
        // Read before the update so only ids equal to the failed channel are blanked, and other
        // ids stay.
        val pendingChannelId = fragment.currentChannelId

        // The failed channel is cleared from both channel ids of the state
        viewModel.mutableState.update { state ->
            state.copy(
                pendingChannelId = state.pendingChannelId.takeIf { it != pendingChannelId } ?: "",
                playingChannelId = state.playingChannelId.takeIf { it != pendingChannelId } ?: "",
            )
        }
        // The list is redrawn after the state is cleared so the failed channel loses its loading
        // mark.
        fragment.updateChannelList()
    }
}
