/*
 * Scrub listener that reacts only when a scrub starts, by invoking onTimeBarInteraction when both
 * the listener and the callback exist. Moves and stops are ignored, so no seek happens here.
 */
package ui.kids.player

import androidx.media3.ui.DefaultTimeBar
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

class TimeBarScrubEndListener(val player: ValbeNixPlayer) :
    androidx.media3.ui.TimeBar.OnScrubListener {
    override fun onScrubStop(timeBar: androidx.media3.ui.TimeBar, position: Long, canceled: Boolean) {}

    override fun onScrubStart(timeBar: androidx.media3.ui.TimeBar, position: Long) {
        player.nextEpisodeListener?.onTimeBarInteraction?.invoke()
    }

    override fun onScrubMove(timeBar: androidx.media3.ui.TimeBar, position: Long) {}
}
