package co.cytadex.floatplayer.ui

import co.cytadex.player.ui.utils.PlayerWindowUtils
import listener.Callback
import player.PlayerDataListener as PlayerData

/**
 * Reports playback analytics for one episode and channel. attach and release differ only in the
 * last flag passed to submitLiveAnalytics: false for release, true for attach.
 */
class FloatPlayerAnalyticsListener(
    private val fragment: FloatPlayerFragment,
    private val episodeId: String,
    private val channelDescriptor: String,
    private val pageName: String,
) : Callback {
    override fun release(playerData: PlayerData) {
        val data =
            if (playerData != null) {
                // If fragment.isAdded is false, the method returns and nothing is submitted for this
                // call. The check is repeated before each fragment.requireActivity() use.
                if (!fragment.isAdded) return
                val volume = PlayerWindowUtils.getCurrentVolume(fragment.requireActivity())
                if (!fragment.isAdded) return
                val maxVolume = PlayerWindowUtils.getMaxVolume(fragment.requireActivity())
                playerData.copy(volume = volume, maxVolume = maxVolume)
            } else {
                // A null playerData still submits analytics, with null data.
                null
            }

        fragment.viewModel.submitLiveAnalytics(
            episodeId,
            channelDescriptor,
            pageName,
            data,
            false,
        )
    }

    override fun detach() {
        val viewModel = fragment.viewModel
        // Only the mode name is sent on detach, never player data.
        val modeName = FloatPlayerAnalytics.modeName(viewModel.getMode())

        viewModel
            .nsmManager
            .submit30SecondsWatched(modeName)
    }

    override fun attach(playerData: PlayerData) {
        val data =
            if (playerData != null) {
                if (!fragment.isAdded) return
                val volume = PlayerWindowUtils.getCurrentVolume(fragment.requireActivity())
                if (!fragment.isAdded) return
                val maxVolume = PlayerWindowUtils.getMaxVolume(fragment.requireActivity())
                playerData.copy(volume = volume, maxVolume = maxVolume)
            } else {
                null
            }

        fragment.viewModel.submitLiveAnalytics(
            episodeId,
            channelDescriptor,
            pageName,
            data,
            true,
        )
    }
}
