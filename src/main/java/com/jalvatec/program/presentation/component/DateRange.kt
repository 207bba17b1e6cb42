/*
 * Builds an episode date filter covering the given number of days that ends on the given date,
 * with both bounds taken at midnight Tehran time.
 */
package com.jalvatec.program.presentation.component

import app.datetime.PersianDateFormatter
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.datetime.TimeZone
import app.tv.model.ProgramEpisodeDateFilter

/** Builds the date filter for the [days] days ending on [date], in Tehran time. */
fun dateRange(date: LocalDate, days: Long): ProgramEpisodeDateFilter {
    val app = ZoneId.of("Asia/Tehran")
    // Days below one count as one, so the span always includes the end date: days = 7 gives start
    // = 6 and the six preceding days, while days = 0 gives start = 0.
    val start = (if (days < 1L) 1L else days) - 1L
    // If subtracting would leave LocalDate's supported range, the filter starts on the end date
    // instead.
    val earlier = runCatching { date.minusDays(start) }.getOrElse { date }
    return ProgramEpisodeDateFilter(
        startsFrom = PersianDateFormatter.formatIsoOffset(earlier.atStartOfDay(app).toInstant().toEpochMilli(), TimeZone.of(app.id), false),
        endsTo = PersianDateFormatter.formatIsoOffset(date.atStartOfDay(app).toInstant().toEpochMilli(), TimeZone.of(app.id), true),
    )
}
