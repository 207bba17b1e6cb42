package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.Callback
import tracking.VodPlaybackTracker

/**
 * Every second while [owner] is started, hands [tracker] the player's [position]; the watch reports of [callback]
 * (the one current) are started once the player has really played and told of the first 30 seconds watched.
 */
fun observePlayback(tracker: VodPlaybackTracker, owner: LifecycleOwner, callback: () -> Callback? = { null }, position: () -> Long) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                delay(1000L)
                val watched = tracker.realWatchMillisecond
                tracker.onTick(position(), 1000L)
                if (watched == 0L && tracker.realWatchMillisecond > 0L) callback()?.attach(tracker.toPlaybackState())
                if (watched < 30_000L && tracker.realWatchMillisecond >= 30_000L) callback()?.detach()
            }
        }
    }
}
