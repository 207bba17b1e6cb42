/*
 * Calls player.updateProgress, then reposts itself on controlsHandler after 200 ms, looping until
 * its callbacks are removed.
 */
package ui.kids.player

import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

class PositionUpdateTask(val player: ValbeNixPlayer) : Runnable {
    override fun run() {
        player.updateProgress()
        player.controlsHandler?.postDelayed(this, 200L)
    }
}
