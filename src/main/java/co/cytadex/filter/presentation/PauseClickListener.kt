/*
 * On a click, pauses the kids player and then resets its mode.
 */
package co.cytadex.filter.presentation

import android.view.View
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

/** The kids player's pause button. */
class PauseClickListener(private val player: ValbeNixPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no view or player, nothing is paused, but resetMode still runs.
        player.playerView?.player?.pause()
        player.resetMode()
    }
}
