package com.jalvatec.kmp.utility

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime as instantToLocalDateTime

/**
 * The dates the app shows and sends: the API's date-time texts as a time of day or as how long ago
 * they were, and the day bounds of the episode requests. Read on the device's time zone.
 */
class DateFormatter {
    companion object {
        /** The date-time text the API reads and writes, such as 2024-05-01T20:30:00. */
        fun dateTimeFormat(): DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
            year(); char('-'); monthNumber(); char('-'); dayOfMonth(); char('T')
            hour(); char(':'); minute(); char(':'); second()
        }

        /** The local date-time of an epoch time in milliseconds; null means now. */
        fun toLocalDateTime(epochMillis: Long?): LocalDateTime =
            (epochMillis?.let { Instant.fromEpochMilliseconds(it) } ?: Clock.System.now())
                .instantToLocalDateTime(TimeZone.currentSystemDefault())

        /** The time of day of an API date-time text, as 20:30; the text itself when it is no date. */
        fun formatTimeText(dateTime: String): String {
            val time = dateTime.parseToLocalDateTime() ?: return dateTime
            return "${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}"
        }

        /** How long before now an epoch time in milliseconds was, in Persian words. */
        fun formatRelative(epochMillis: Long): String {
            val minutes = (Clock.System.now().toEpochMilliseconds() - epochMillis) / 60_000
            return when {
                minutes < 1 -> "لحظاتی پیش"
                minutes < 60 -> "$minutes دقیقه پیش"
                minutes < 24 * 60 -> "${minutes / 60} ساعت پیش"
                minutes < 30 * 24 * 60 -> "${minutes / (24 * 60)} روز پیش"
                minutes < 365 * 24 * 60 -> "${minutes / (30 * 24 * 60)} ماه پیش"
                else -> "${minutes / (365 * 24 * 60)} سال پیش"
            }
        }
    }
}

/** The start (00:00:00) or the end (23:59:59) of this date-time's day. */
fun LocalDateTime.withTimeOfDay(isEndOfDay: Boolean): LocalDateTime =
    LocalDateTime(date, if (isEndOfDay) LocalTime(23, 59, 59) else LocalTime(0, 0, 0))
