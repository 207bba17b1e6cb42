package actions

import android.view.View
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

/** The full screen's go-to-live row: back to the live edge. */
class GoToLiveClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.exoPlayer?.seekToDefaultPosition()
    }
}

/** Closes the next-episode offer. */
class NextCloseClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.hideNextEpisode()
    }
}

/** The settings button: the host's settings. */
class SettingClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.nextEpisodeListener?.onSettingClick?.invoke()
    }
}

/** The error's try-again button: the host is told, and the player is built again. */
class TryAgainClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.nextEpisodeListener?.onReplayClick?.invoke()
        player.releasePlayer()
        player.preparePlayer()
    }
}
