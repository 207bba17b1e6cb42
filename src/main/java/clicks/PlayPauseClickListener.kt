package clicks

import android.view.View
import androidx.media3.common.util.Util
import co.cytadex.floatplayer.ui.FloatPlayerFragment

/**
 * The float player's play/pause buttons (written from their callers): the click is reported, then
 * the shared player plays, or pauses when it may.
 */
class PlayPauseClickListener(private val fragment: FloatPlayerFragment, kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setPaused(fragment.exoManager.isPlaying())
        val player = fragment.exoManager.playerWrapper
        if (Util.shouldShowPlayButton(player, true)) Util.handlePlayButtonAction(player)
        else if (player.isCommandAvailable(1)) player.pause()
    }
}
