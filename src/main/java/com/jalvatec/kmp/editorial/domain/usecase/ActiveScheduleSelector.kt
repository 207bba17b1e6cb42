package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.ChannelPlaylistSchedule
import app.datetime.PersianDateFormatter
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.text.LocalTimeParser

/**
 * Selects the active schedule for a channel playlist component.
 *
 * Compares current time against start/end times of available schedules.
 * Supports both date-time ranges and time-only ranges.
 */
class ActiveScheduleSelector : ScheduleSelectorUseCase {

    override fun selectSchedule(schedules: List<ChannelPlaylistSchedule>): ChannelPlaylistSchedule? {
        // The first matching schedule wins, so list order decides between overlapping schedules.
        // An empty list gives null.
        return schedules.firstOrNull { schedule ->
            val startTimeStr = schedule.startTime
            val endTimeStr = schedule.endTime

            // Check if the strings are date-time values (containing T)
            if (startTimeStr.orEmpty().contains('T')) {
                // Date-time range, delegate to PersianDateFormatter
                PersianDateFormatter.isWithin(
                    startTimeStr.orEmpty(),
                    endTimeStr.orEmpty()
                )
            } else {
                // Time-only comparison against the current local time
                val startTime = LocalTimeParser.parseLocalTime(startTimeStr)
                if (startTime != null) {
                    val endTime = LocalTimeParser.parseLocalTime(endTimeStr)
                    if (endTime != null) {
                        val currentDateTime: Instant = Clock.System.now()
                        // The device's default time zone decides the local time.
                        val timezone = TimeZone.currentSystemDefault()
                        val currentTime = currentDateTime.toLocalDateTime(timezone).time
                        // Both ends are inclusive. A range that crosses midnight, such as 22:00 to
                        // 02:00, never matches, because no time is both at or after 22:00 and at
                        // or before 02:00.
                        currentTime >= startTime && currentTime <= endTime
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }
    }
}
