package co.cytadex.player.realwatch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import co.cytadex.player.realwatch.coroutine.FixRateRepeaterLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The state RealWatchPlayerListener keeps for one content: the positions its timer samples are
 * summed into the real-watch duration (forward steps of at most two ticks; seeks and rewinds
 * count nothing), published on durationLiveData.
 */
class RealWatchListenerHelper {
    var lastValue: Long? = null
    var realWatchDuration: Long = 0L
    var lastMinuteMillis: Long = 0L
    var realWatchStartMillis: Long = 0L
    val durationReachedSent = AtomicBoolean(false)
    val minuteFlag = AtomicBoolean(false)
    val resetFlag = AtomicBoolean(false)
    val playStarted = AtomicBoolean(false)
    var repeater: FixRateRepeaterLiveData<Long>? = null

    val durationLiveData = DurationLiveData()

    val observer = Observer<Long?> { position ->
        val last = lastValue
        lastValue = position
        if (position == null || last == null) return@Observer
        val step = position - last
        if (step in 1..MAX_STEP_MILLIS) {
            realWatchDuration += step
            durationLiveData.value = realWatchDuration
        }
    }

    inner class DurationLiveData : MutableLiveData<Long>(0L) {
        /** Publishes the kept duration again, so a rebound player continues the count. */
        fun reset() {
            value = realWatchDuration
        }
    }

    companion object {
        private const val MAX_STEP_MILLIS = 2 * 1000L
    }
}
