/*
 * Mutable counters and flags shared by PlayerListener and WatchTimeObserver, which is built around
 * this same instance so both update one lastTimestamp, lastUpdateTime and watchedTime.
 */
package app.watchtime

import co.cytadex.player.realwatch.coroutine.FixRateRepeaterLiveData

import java.util.concurrent.atomic.AtomicBoolean

class WatchTimeState {
    var repeater: FixRateRepeaterLiveData<Long?>? = null
    var lastTimestamp : Long? = null
    /**
     * Epoch milliseconds of the last counted sample; 0 means not yet set.
     */
    var lastUpdateTime : Long = 0
    var pausedTime : Long = 0
    var watchedTime: Long = 0
    val watchTimeLiveData: TrackedLiveData<Long> = TrackedLiveData<Long>()
    val isStarted: AtomicBoolean = AtomicBoolean(false)
    val isSeeking: AtomicBoolean = AtomicBoolean(false)
    val watchTimeObserver: WatchTimeObserver = WatchTimeObserver(this)
    val isPlaybackEnded: AtomicBoolean = AtomicBoolean(false)
    val isPrepared: AtomicBoolean = AtomicBoolean(false)
}
