/*
 * Handles "pip_control" broadcasts by mapping an integer control type onto the player held by the
 * shared ExoManager. Codes 2 and 4 seek back and forward, 6 runs the skip callback and toggles
 * playback, and 8 refreshes the current item.
 */
package co.cytadex.floatplayer.domain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.cytadex.player.playback.ExoManager
import androidx.media3.common.util.Util

class PipControlReceiver(
    private val exoManager: ExoManager,
    private val onSkipRequest: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "pip_control") return

        // A missing extra reads as 0, which matches no branch, so nothing happens.
        val controlType = intent.getIntExtra("control_type", 0)

        when (controlType) {
            2 -> exoManager.playerWrapper?.seekBack()
            4 -> exoManager.playerWrapper?.seekForward()

            6 -> {
                onSkipRequest()
                val player = exoManager.playerWrapper
                // If media3 reports that a play button should show, its handler starts playback;
                // otherwise the player pauses, but only when it reports command 1 as available.
                if (Util.shouldShowPlayButton(player, true)) {
                    Util.handlePlayButtonAction(player)
                } else if (player?.isCommandAvailable(1) == true) {
                    player.pause()
                }
            }

            8 -> exoManager.refreshCurrentItem()
        }
    }


}
