package observers

import androidx.lifecycle.LifecycleOwner
import app.watchtime.PlayerListener
import listener.Callback

/**
 * While [owner] is started, follows the watched time [tracker] counts from its player (the one [position] reads) since
 * its last attach, after which it is called again: the watch reports of [callback] (the one current) are started once
 * the player has really played, told of the first 30 seconds watched, and sent again each minute watched (its `release`,
 * the first commit's once-a-minute `a(null)` of `CommonHelpers.observeViewModelState`).
 */
fun observePlayback(tracker: PlayerListener, owner: LifecycleOwner, callback: () -> Callback? = { null }, position: () -> Long) {
    var watched = tracker.realWatchMillisecond
    var minute = watched
    tracker.watchTime.observe(owner) {
        val now = tracker.realWatchMillisecond
        if (watched == 0L && now > 0L) callback()?.attach(tracker.toPlaybackState())
        if (watched < 30_000L && now >= 30_000L) callback()?.detach()
        if (now - minute >= 60_000L) { minute = now; callback()?.release(tracker.toPlaybackState()) }
        watched = now
    }
}
