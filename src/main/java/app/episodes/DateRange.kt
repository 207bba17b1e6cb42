/*
 * Holds an optional pair of date strings, both null by default.
 */
package app.episodes

data class DateRange(
  val fromDate: String? = null,
  val toDate: String? = null,
)
