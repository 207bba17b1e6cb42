/*
 * Connects a media3 TimeBar to the player. Starting a scrub notifies the next-episode listener,
 * and each move writes the scrubbed position and a known duration into the full-screen labels. A
 * stop that was not canceled seeks the ExoPlayer to the final position.
 */
package ui.kids.player

import androidx.media3.ui.DefaultTimeBar
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

class PlayerTimeBarListener(val player: ValbeNixPlayer) :
    androidx.media3.ui.TimeBar.OnScrubListener {
    override fun onScrubStop(timeBar: androidx.media3.ui.TimeBar, position: Long, canceled: Boolean) {
        if (!canceled) {
            player.exoPlayer?.seekTo(position)
        }
    }

    override fun onScrubStart(timeBar: androidx.media3.ui.TimeBar, position: Long) {
        player.nextEpisodeListener?.onTimeBarInteraction?.invoke()
    }

    override fun onScrubMove(timeBar: androidx.media3.ui.TimeBar, position: Long) {
        val exoPlayer = player.exoPlayer ?: return
        val pos = position
        player.fullScreenPosition?.apply { text = ValbeNixPlayer.formatTime(pos) }
        // A duration of zero or less, as before it is known, leaves the duration label unchanged.
        val durationValue = exoPlayer.duration.let { if (it > 0L) it else null }
        if (durationValue != null) player.fullScreenDuration?.apply { text = ValbeNixPlayer.formatTime(durationValue) }
    }
}
