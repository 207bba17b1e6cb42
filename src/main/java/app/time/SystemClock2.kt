package app.time

import app.clock.ClockSource
import kotlin.time.Instant

class SystemClock2 : ClockSource {
    /**
     * Reads the device wall clock, which jumps if the system time changes.
     */
    override fun now(): Instant = Instant.fromEpochMilliseconds(System.currentTimeMillis())
}
