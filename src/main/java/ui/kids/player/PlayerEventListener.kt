package ui.kids.player

import android.os.Handler
import android.os.Looper
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import androidx.media3.common.Player
import androidx.media3.common.Timeline

/**
 * Only the playback state, timeline and position callbacks act. Every other callback keeps
 * Player.Listener's empty default.
 */
class PlayerEventListener(val player: ValbeNixPlayer) : Player.Listener {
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

    override fun onTimelineChanged(timeline: Timeline, value: Int) {
        // The time bar is refreshed here as well as by the periodic task.
        player.updateProgress()
    }

    override fun onPositionDiscontinuity(previous: Player.PositionInfo, current: Player.PositionInfo, value: Int) {
        player.updateProgress()
    }
}
