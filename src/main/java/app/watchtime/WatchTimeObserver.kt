/*
 * Turns position samples from the repeater into watched time. When the position changed since the
 * previous sample and the repeater is active, it adds the wall-clock milliseconds since the
 * previous update to state.watchedTime. It republishes the total after every sample.
 */
package app.watchtime

import androidx.lifecycle.Observer

import kotlin.math.abs

class WatchTimeObserver(private val state: WatchTimeState) : Observer<Any?> {
    override fun onChanged(position: Any?) {
        val liveData = state.watchTimeLiveData

        val positionLong = position as Long?
        if (positionLong == null) {
            liveData.value = state.watchedTime
            return
        }

        if (state.lastTimestamp == null) {
            state.lastTimestamp = positionLong
            liveData.value = state.watchedTime
            return
        }

        // After attach zeroes lastUpdateTime, the first counted sample adds about 0 ms.
        if (state.lastUpdateTime == 0L) {
            state.lastUpdateTime = System.currentTimeMillis()
        }

        val elapsedVideoTime = positionLong - state.lastTimestamp!!
        state.lastTimestamp = positionLong

        // E.g. samples 5000 then 6000 taken 1000 ms apart add 1000 to watchedTime.
        val elapsedTotalTime = System.currentTimeMillis() - state.lastUpdateTime

        state.lastUpdateTime = System.currentTimeMillis()

        // Wall-clock time is only counted while the position moved and the repeater runs
        if (abs(elapsedVideoTime) > 0) {
             val isRepeaterActive = state.repeater?.active == true

             if (isRepeaterActive){
                 state.watchedTime += elapsedTotalTime
             }

        }

        liveData.value = state.watchedTime
    }


}
