package ui.kids.player

import android.os.Handler
import android.os.Looper
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import androidx.media3.common.Player as x_2
import androidx.media3.common.Timeline as a0_2

/**
 * Only the playback state, timeline and position callbacks act. Every other callback keeps
 * Player.Listener's empty default.
 */
class PlayerEventListener(val player: ValbeNixPlayer) : x_2.Listener {
    override fun onPlaybackStateChanged(value: Int) {
        // State 3: playback is ready, restart the periodic position updates
        if (value == 3) {
            player.updateProgress()
            // Pending work on the old handler is removed before it is replaced, so only one update
            // loop runs. Without this, each ready state would add another loop.
            player.hideControlsRunnable?.let { player.controlsHandler?.removeCallbacks(it) }
            player.controlsHandler?.removeCallbacksAndMessages(null)
            player.controlsHandler = Handler(Looper.getMainLooper())
            // The task posts itself again every 200 ms until its callbacks are removed.
            player.hideControlsRunnable = PositionUpdateTask(player)
            player.controlsHandler?.post(player.hideControlsRunnable!!)
        }
    }

    override fun onTimelineChanged(timeline: a0_2, value: Int) {
        // The time bar is refreshed here as well as by the periodic task.
        player.updateProgress()
    }

    override fun onPositionDiscontinuity(previous: x_2.PositionInfo, current: x_2.PositionInfo, value: Int) {
        player.updateProgress()
    }
}
