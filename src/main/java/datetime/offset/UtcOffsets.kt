package datetime.offset

import java.time.DateTimeException
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.datetime.UtcOffset

/**
 * Five X letters give colon-separated offsets such as +05:30 or +05:30:15, and Z for zero.
 */
internal val isoFormat: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("XXXXX") }

/**
 * Four x letters give +HHMM, or +HHMMss when seconds are non-zero, and +0000 for zero.
 */
internal val compactFormat: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("xxxx") }

/**
 * A single x gives +HH, or +HHMM when minutes are non-zero.
 */
internal val wholeHoursFormat: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("x") }

/**
 * Constructs an instance of [UtcOffset] by the given [hours], [minutes] and [seconds].
 *
 * @throws IllegalArgumentException if the given fields do not form a valid offset.
 */
internal fun UtcOffset(hours: Int?, minutes: Int?, seconds: Int?): UtcOffset =
    try {
        when {
            hours != null ->
                UtcOffset(ZoneOffset.ofHoursMinutesSeconds(hours, minutes ?: 0, seconds ?: 0))
            // Truncating division keeps both parts the same sign: 90 gives 1h30m, and -90 gives
            // -1h-30m.
            minutes != null ->
                UtcOffset(ZoneOffset.ofHoursMinutesSeconds(minutes / 60, minutes % 60, seconds ?: 0))
            else ->
                UtcOffset(ZoneOffset.ofTotalSeconds(seconds ?: 0))
        }
    } catch (e: DateTimeException) {
        // Rethrown so callers see the documented IllegalArgumentException.
        throw IllegalArgumentException(e)
    }

internal fun parseOffset(formattedOffset: String, formatter: DateTimeFormatter): UtcOffset =
    try {
        // The ZoneOffset::from query fails on text that carries no offset, which surfaces as
        // IllegalArgumentException (the library's DateTimeFormatException is internal).
        UtcOffset(formatter.parse(formattedOffset, ZoneOffset::from))
    } catch (e: DateTimeException) {
        throw IllegalArgumentException(e)
    }
