/*
 * Supplies the current instant from System.currentTimeMillis, so its precision is whole
 * milliseconds.
 */
package app.time

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class SystemClock2 : Clock {
    override fun now(): Instant = Instant.fromEpochMilliseconds(System.currentTimeMillis())
}
