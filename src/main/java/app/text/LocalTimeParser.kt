/*
 * Parses text into a LocalTime and returns null, rather than throwing, on bad or missing input.
 */
package app.text

import kotlinx.datetime.LocalTime

object LocalTimeParser {
    fun parseLocalTime(time: String?): LocalTime? {
        return kotlin.runCatching { LocalTime.parse(time.orEmpty()) }.getOrNull()
    }
}
