/*
 * Holds date-window and paging arguments for an episodes request; every field has a default.
 */
package app.episodes

import app.datetime.PersianDateFormatter

/**
 * Default dates are recomputed per construction from toLocalDateTime(null), set to the day
 * boundary with isEndOfDay false for fromDate and true for toDate.
 */
data class EpisodesRequestParams(
  val fromDate: String = PersianDateFormatter.dateTimeFormat().format(
    PersianDateFormatter.atDayBoundary(PersianDateFormatter.toLocalDateTime(null), isEndOfDay = false),
  ),
  val toDate: String = PersianDateFormatter.dateTimeFormat().format(
    PersianDateFormatter.atDayBoundary(PersianDateFormatter.toLocalDateTime(null), isEndOfDay = true),
  ),
  val offset: Int = 0,
  val first: Int = 8,
  val pageSize: Int = 8,
  val isClip: Boolean = false,
)
