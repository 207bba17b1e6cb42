package clicks

import android.view.View
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

/** The full-screen button: the host switches the page to full screen. */
class FullScreenClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.nextEpisodeListener?.onFullScreenClick?.invoke()
    }
}

/** The full screen's next button: the next episode. */
class NextClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.nextEpisodeListener?.onNextActionEvent?.invoke()
    }
}
