/*
 * Handles taps on two controller buttons of the float player, chosen by the action number given at
 * construction. Action 0 jumps to the live edge: it reads the default position of the current
 * timeline window, reports that position as a seek event, seeks the player there and logs
 * "go_live". Any other action switches between Normal and Fullscreen.
 */
package co.cytadex.floatplayer.ui

import android.view.View
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import app.analytics.PlaybackPayload
import app.player.analytics.trackPlayerEvent
import generated.playback.common.PlaybackEventName

class ControllerActionClickListener(
    private val fragment: FloatPlayerFragment, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val playerWrapper = fragment.exoManager.playerWrapper
                // Time taken from the current timeline window, or null when there is none
                val liveTime = if (playerWrapper != null) {
                    // Each step here reads the same wrapper, so the window index and the timeline
                    // come from the same player.
                    val player = playerWrapper
                    val timeline = player.currentTimeline
                    // If the timeline is empty, it has no window to read, so the position stays
                    // null.
                    if (!timeline.isEmpty) {
                        val window = Timeline.Window()
                        timeline.getWindow(player.currentMediaItemIndex, window)
                        // The default position is given in microseconds, so 90,000,000 µs is
                        // reported as 90,000 ms.
                        Util.usToMs(window.defaultPositionUs)
                    } else {
                        null
                    }
                } else {
                    null
                }
                // If there is no player or no timeline, the event reports 0.
                trackPlayerEvent(fragment, PlaybackEventName.PLAYBACK_VIDEO_SEEK_CHANGED, PlaybackPayload.VideoSeekChangedPayload(liveTime ?: 0L))
                // The seek is skipped quietly if the wrapper has become null since it was read.
                fragment.exoManager.playerWrapper?.seekToDefaultPosition()
                fragment.analytics.trackEvent("go_live")
            }

            else -> {
                // Normal goes to Fullscreen(false), and Fullscreen goes back to Normal(true); any
                // other mode is left as it is and logs nothing.
                if (fragment.viewModel.getMode() is FloatPlayerMode.Normal) {
                    fragment.analytics.trackEvent("fullscreen")
                    fragment.viewModel.onModeChange(FloatPlayerMode.Fullscreen(false))
                } else if (fragment.viewModel.getMode() is FloatPlayerMode.Fullscreen) {
                    fragment.viewModel.onModeChange(FloatPlayerMode.Normal(true))
                }
            }
        }
    }
}
