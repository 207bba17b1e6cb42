/*
 * On a click, tells the player's next-episode listener about the rewind if one is set, then seeks
 * the player back.
 */
package controls

import android.view.View
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

/** The full screen's rewind button: 10 seconds back. */
class RewindClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        player.nextEpisodeListener?.onRewindClick?.invoke()
        player.seekBy(-10_000L)
    }
}
