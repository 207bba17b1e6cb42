package app.datetime

import calendar.DateParser
import clock.ServerClock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Dates as the lists show them: the API's date-time texts read in Tehran time, the bounds of a
 * day, and "n minutes ago" texts that turn into a Persian date after a month.
 */
class PersianDateFormatter {
    val timeZone: TimeZone get() = Companion.timeZone

    companion object {
        val timeZone: TimeZone = TimeZone.of("Asia/Tehran")

        /** The API's date-time text, e.g. 2024-03-20T00:00:00. */
        val dateTimeFormat: DateTimeFormat<LocalDateTime> = LocalDateTime.Formats.ISO

        fun dateTimeFormat(): DateTimeFormat<LocalDateTime> = dateTimeFormat

        private val monthNames = listOf(
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
        )

        fun currentTimeMillis(): Long = ServerClock.now().toEpochMilliseconds()

        fun nowMillis(): Long = currentTimeMillis()

        fun fromEpochMillis(millis: Long): LocalDateTime =
            Instant.fromEpochMilliseconds(millis).toLocalDateTime(timeZone)

        /** The given moment, or now when it is null, in Tehran time. */
        fun toLocalDateTime(millis: Long?): LocalDateTime = fromEpochMillis(millis ?: currentTimeMillis())

        fun atDayBoundary(dateTime: LocalDateTime, isEndOfDay: Boolean): LocalDateTime =
            LocalDateTime(dateTime.date, if (isEndOfDay) LocalTime(23, 59, 59) else LocalTime(0, 0))

        /** The day of [millis] in [zone], at its start or end, with the zone's offset. */
        fun formatIsoOffset(millis: Long, zone: TimeZone, isEndOfDay: Boolean): String {
            val bound = atDayBoundary(Instant.fromEpochMilliseconds(millis).toLocalDateTime(zone), isEndOfDay)
            return dateTimeFormat.format(bound) + zone.offsetAt(bound.toInstant(zone))
        }

        /** "HH:mm" of an API date-time text; the text itself when it is no date-time. */
        fun formatTimeText(text: String): String {
            val dateTime = PersianDateUtils.parseToLocalDateTime(text) ?: return text
            return "%02d:%02d".format(dateTime.hour, dateTime.minute)
        }

        fun formatRelative(millis: Long): String {
            val minutes = (currentTimeMillis() - millis) / 60_000
            return when {
                minutes < 1 -> "لحظاتی پیش"
                minutes < 60 -> "$minutes دقیقه پیش"
                minutes < 24 * 60 -> "${minutes / 60} ساعت پیش"
                minutes < 30 * 24 * 60 -> "${minutes / (24 * 60)} روز پیش"
                else -> {
                    val date = fromEpochMillis(millis)
                    val persian = DateParser.toPersianDate(date.year, date.monthNumber, date.dayOfMonth)
                    "${persian[2]} ${monthNames[persian[1] - 1]} ${persian[0]}"
                }
            }
        }

        /** Whether now lies between two API date-time texts; false when either is no date-time. */
        fun isWithin(start: String, end: String): Boolean {
            val from = PersianDateUtils.parseToLocalDateTime(start)?.toInstant(timeZone) ?: return false
            val to = PersianDateUtils.parseToLocalDateTime(end)?.toInstant(timeZone) ?: return false
            return ServerClock.now() in from..to
        }
    }
}
