package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads the server's dates ("2026-11-02 10:15", the API's date-times "2026-11-02T10:15:00" as the device's time, or the day alone); null for one it can't read. */
object DateParser {
    fun parse(date: String): Date? {
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return SimpleDateFormat(pattern, Locale.ENGLISH).parse(date)
            } catch (_: ParseException) {
            }
        }
        return null
    }

    /** [parse] for a date that may be missing (the shorts feed's clip dates). */
    fun parseDate(date: String?): Date? = date?.let(::parse)

    /** A clip's date as the feed shows it, year/month/day. */
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(date)

    /** Whole days from [from] to [to], both in epoch milliseconds. */
    fun daysBetween(from: Long, to: Long): Int = ((to - from) / 86_400_000L).toInt()
}
