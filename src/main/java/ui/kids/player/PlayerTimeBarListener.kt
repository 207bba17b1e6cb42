package ui.kids.player

import androidx.media3.ui.DefaultTimeBar
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

class PlayerTimeBarListener(val player: ValbeNixPlayer) :
    androidx.media3.ui.d_2.a_2 {
    override fun E(bar: DefaultTimeBar, position: Long, canceled: Boolean) {
        // A canceled interaction passes nothing on to the player.
        if (!canceled) {
            player.exoPlayer?.N(position)
        }
    }

    override fun H(bar: DefaultTimeBar, position: Long) {
        player.nextEpisodeListener?.onTimeBarInteraction?.invoke()
    }

    override fun I(bar: DefaultTimeBar, position: Long) {
        // Without a player nothing is updated, not even the position text.
        val exoPlayer = player.exoPlayer ?: return
        val pos = position
        player.fullScreenPositionView?.apply { text = ValbeNixPlayer.formatTime(pos) }
        // A duration of zero or below, such as an unknown one, leaves the old duration text.
        val durationValue = exoPlayer.duration.let { if (it > 0L) it else null }
        if (durationValue != null) player.fullScreenDurationView?.apply { text = ValbeNixPlayer.formatTime(durationValue) }
    }
}
