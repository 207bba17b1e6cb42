/*
 * Ties a ValbeNixPlayer to a lifecycle owner: pause stops the attached player and resets its mode,
 * resume restarts playback, and destroy releases then destroys the host; create, start and stop
 * only call super.
 */
package app.kids.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

class ValbeNixPlayerObserver(private val valbeNixPlayerHost: ValbeNixPlayer) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        valbeNixPlayerHost.releasePlayer()
        valbeNixPlayerHost.destroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Skipped when no view or player is attached, so resetMode runs only after an actual
        // pause.
        valbeNixPlayerHost.playerView?.player?.let {
            it.pause()
            valbeNixPlayerHost.resetMode()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        valbeNixPlayerHost.resumePlayback()
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
