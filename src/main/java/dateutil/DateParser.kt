package dateutil

import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * The archive's day list: days counted back from a date, and dates compared by day alone.
 */
object DateParser {
    /** The same date at 00:00:00.000 on the device's calendar. */
    fun normalize(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    fun startOfDay(date: Date): Date = normalize(date)

    /** [count] days before [start], backwards, without [start] (from three days ahead: the two future days the callers disable, then today). */
    fun generateDates(start: Date, count: Int): List<Date> = (1..count).map { back ->
        Calendar.getInstance().apply { time = normalize(start); add(Calendar.DATE, -back) }.time
    }

    /** Whole days between the days of two epoch times, whichever comes first. */
    fun daysBetween(first: Long, second: Long): Int =
        abs((normalize(Date(second)).time - normalize(Date(first)).time) / 86_400_000.0).let { Math.round(it).toInt() }
}
