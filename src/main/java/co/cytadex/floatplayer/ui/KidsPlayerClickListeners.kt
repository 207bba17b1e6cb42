package co.cytadex.floatplayer.ui

import android.view.View
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

/** The kids player's play button. */
class PlaybackClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.resumePlayback()
    }
}

/** The kids player's skip-titles button: the host skips them. */
class TitrationClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.nextEpisodeListener?.onTitrationClick?.invoke()
    }
}
