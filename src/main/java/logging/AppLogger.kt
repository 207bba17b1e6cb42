package logging

import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier

/**
 * The app's log, written through Napier.
 */
object AppLogger {
    fun log(level: LogLevel, tag: String, message: String) {
        Napier.log(level, tag, null, message)
    }
}
