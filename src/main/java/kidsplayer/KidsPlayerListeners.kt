package kidsplayer

import android.view.View
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

/**
 * The kids player's own button and controller handlers (written from ValbeNixPlayer's calls);
 * kind picks the button as the player passes it.
 */
class ControllerStateRunnable(
    private val player: ValbeNixPlayer,
    private val isError: Boolean,
    private val buttonVisible: Boolean,
) : Runnable {
    override fun run() {
        player.showControllerState(isError, buttonVisible)
    }
}

/** 0: the forward-10-seconds button, 1: the full screen's back button. */
class ForwardBackClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                player.nextEpisodeListener?.onFastForwardClick?.invoke()
                player.seekBy(10_000L)
            }
            else -> player.nextEpisodeListener?.onBackClick?.invoke()
        }
    }
}

/** 0: the full screen's forward button, 1: its serials button. */
class ForwardSerialsClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                player.nextEpisodeListener?.onFastForwardClick?.invoke()
                player.seekBy(10_000L)
            }
            else -> player.nextEpisodeListener?.onSerialsClick?.invoke()
        }
    }
}

/** 0: the go-to-live row, 1: the full screen's play/pause button. */
class LivePlayPauseClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val exoPlayer = player.exoPlayer ?: return
        when (kind) {
            0 -> exoPlayer.seekToDefaultPosition()
            else -> if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
        }
    }
}

/** 0: the full screen's quality button, 1: its next-episode button. */
class QualityNextClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> player.nextEpisodeListener?.onQualityClick?.invoke()
            else -> player.nextEpisodeListener?.onNextActionEvent?.invoke()
        }
    }
}

/** 0: the replay-10-seconds button, 1: the full screen's unlock button. */
class ReplayUnlockClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                player.nextEpisodeListener?.onRewindClick?.invoke()
                player.seekBy(-10_000L)
            }
            else -> player.setLocked(false)
        }
    }
}
