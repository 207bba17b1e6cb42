package co.cytadex.player.ui

import android.view.View
import androidx.media3.ui.AspectRatioFrameLayout
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

/** The full screen's channels button: the host's channel list. */
class ChannelsClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.nextEpisodeListener?.onChannelsClick?.invoke()
    }
}

/** The full screen's lock layer: a tap on it shows the unlock button. */
class LockClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.fullScreenUnlockButton?.visibility = View.VISIBLE
    }
}

/** The full screen's scale button: fit and zoom in turn. */
class ScaleClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = player.playerView ?: return
        view.resizeMode =
            if (view.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) AspectRatioFrameLayout.RESIZE_MODE_FIT
            else AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }
}

/** The full screen's speed button: the host's speed choice. */
class SpeedClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.nextEpisodeListener?.onSpeedClick?.invoke()
    }
}
