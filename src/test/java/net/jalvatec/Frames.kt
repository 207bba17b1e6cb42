package net.jalvatec

import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * Runs the main looper's tasks, frames included, for [time] of its clock, one task at a time, and stops once the clock
 * has passed it. Robolectric's choreographer (unpaused) gives a frame that asks for the next one (a running animation,
 * a spinner) that next frame at once, a frame delay later on the clock: `idle()`/`idleFor()` run tasks until none is
 * due, so with an endless animation they never return. Here the frames end with the time.
 */
fun idleWithFrames(time: Duration = Duration.ofMillis(20)) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = SystemClock.uptimeMillis() + time.toMillis()
    while (SystemClock.uptimeMillis() <= end) {
        if (!looper.isIdle) { looper.runOneTask(); continue }
        val next = looper.nextScheduledTaskTime.toMillis()
        if (next <= SystemClock.uptimeMillis() || next > end) break
        ShadowSystemClock.advanceBy(Duration.ofMillis(next - SystemClock.uptimeMillis()))
    }
    if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
}
