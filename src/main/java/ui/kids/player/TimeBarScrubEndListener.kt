package ui.kids.player

import androidx.media3.ui.DefaultTimeBar
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

class TimeBarScrubEndListener(val player: ValbeNixPlayer) :
    androidx.media3.ui.d_2.a_2 {
    override fun E(bar: DefaultTimeBar, position: Long, canceled: Boolean) {}

    override fun H(bar: DefaultTimeBar, position: Long) {
        // Only reports the interaction to nextEpisodeListener.
        player.nextEpisodeListener?.onTimeBarInteraction?.invoke()
    }

    override fun I(bar: DefaultTimeBar, position: Long) {}
}
