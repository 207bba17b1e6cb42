/*
 * Adapts an ExoPlayer to PipPlayer, adding conditions on the player before stop and before
 * reporting command 7 as available.
 */
package ta

import androidx.media3.exoplayer.ExoPlayer
import r3.PipPlayer

class PlayerWrapper(val player: ExoPlayer): PipPlayer(player) {

    override fun stop() {
        // stop does nothing unless l0() is true.
        if (player.l0()) {
            player.r0(6)
        }
    }

    override fun isCommandAvailable(command: Int): Boolean {
        val delegate = player
        // Command 7 is withheld while U() reports zero
        if (command == 7) {
            return delegate.U() != 0 && delegate.v(command)
        }
        return delegate.v(command)
    }
}
