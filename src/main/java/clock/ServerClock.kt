package clock

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/** The clock the app reads "now" from: expiry checks, event timestamps and day bounds. */
object ServerClock : Clock {
    val instance: ServerClock get() = this

    override fun now(): Instant = Clock.System.now()

    fun timer(): ServerClock = this

    fun nowMillis(): Long = now().toEpochMilliseconds()
}
