package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tracking.VodPlaybackTracker

/** Every second while [owner] is started, hands [tracker] the player's [position]. */
fun observePlayback(tracker: VodPlaybackTracker, owner: LifecycleOwner, position: () -> Long) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                delay(1000L)
                tracker.onTick(position(), 1000L)
            }
        }
    }
}
