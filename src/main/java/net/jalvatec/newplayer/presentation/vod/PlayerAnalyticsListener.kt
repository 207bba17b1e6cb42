/*
 * Sends VOD analytics when the player attaches or is released, and reports thirty seconds watched
 * in full-screen mode on detach. Both attach and release snapshot the tracker's playback state,
 * add the current and maximum volume and the ExoPlayer position, reset realWatchMillisecond to
 * zero, and submit the result with the referrer, session id and app version. They differ only in
 * the final flag, which is false on release and true on attach.
 */
package net.jalvatec.newplayer.presentation.vod

import androidx.media3.exoplayer.ExoPlayer
import co.cytadex.player.ui.utils.PlayerWindowUtils.getCurrentVolume
import co.cytadex.player.ui.utils.PlayerWindowUtils.getMaxVolume
import com.jalvatec.kmp.analytics.utils.PlayerUiMode
import listener.Callback
import analytics.NsmManagerHolder
import player.PlayerDataListener as PlayerData

class PlayerAnalyticsListener(val fragment: VodPlayerFragment, val exoPlayer: ExoPlayer) : Callback {
    override fun release(playerData: PlayerData) = fragment.run {
        val playbackState = analyticsTracker.toPlaybackState()
        // Skips the submit when the fragment is not added, since requireActivity would throw
        // without an activity.
        if (isAdded) {
            val volume = getCurrentVolume(requireActivity())
            if (isAdded) {
                val nextVodAnalyticsData = playbackState.copy(
                    volume = volume,
                    maxVolume = getMaxVolume(requireActivity()),
                    currentPosition = exoPlayer.currentPosition,
                    realWatchMillisecond = 0
                )
                // A missing referrer, session id or app version is sent as an empty string rather
                // than null.
                viewModel.submitVodAnalytics(
                    nextVodAnalyticsData,
                    analytics.getReferrer().orEmpty(),
                    analytics.getSessionId().orEmpty(),
                    analytics.getAppVersion().orEmpty(),
                    false,
                )
            }
        }
    }

    override fun detach() {
        // Always sends the full-screen mode value, whatever the current layout.
        NsmManagerHolder.nsmManager.submit30SecondsWatched(PlayerUiMode.FULL_SCREEN.value)
    }

    override fun attach(playerData: PlayerData) = fragment.run {
        val playbackState = analyticsTracker.toPlaybackState()
        if (isAdded) {
            val volume = getCurrentVolume(requireActivity())
            if (isAdded) {
                val nextVodAnalyticsData = playbackState.copy(
                    volume = volume,
                    maxVolume = getMaxVolume(requireActivity()),
                    currentPosition = exoPlayer.currentPosition,
                    realWatchMillisecond = 0
                )

                viewModel.submitVodAnalytics(
                    nextVodAnalyticsData,
                    analytics.getReferrer().orEmpty(), analytics.getSessionId().orEmpty(), analytics.getAppVersion().orEmpty(),
                    true,
                )
            }
        }
    }

}
