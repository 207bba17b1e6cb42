package co.cytadex.floatplayer.domain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.cytadex.player.playback.ExoManager
import u3.z_2

class PipControlReceiver(
    private val exoManager: ExoManager,
    private val onSkipRequest: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "pip_control") return

        // A missing extra reads as 0, which matches no branch, so the broadcast is ignored.
        val controlType = intent.getIntExtra("control_type", 0)

        when (controlType) {
            2 -> exoManager.playerWrapper?.n()
            4 -> exoManager.playerWrapper?.B()

            6 -> {
                // Runs before the player checks, so it fires even when playerWrapper is null.
                onSkipRequest()
                val player = exoManager.playerWrapper
                if (z_2.b0(player, true)) {
                    z_2.K(player)
                } else if (player?.v(1) == true) {
                    player.pause()
                }
            }

            8 -> exoManager.refreshCurrentItem()
        }
    }


}
