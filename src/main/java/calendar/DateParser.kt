/*
 * Converts a Gregorian date to a Persian one using integer arithmetic only: it builds a day count,
 * then reduces it by division and remainder into a year and a day of that year, from which the
 * month and day follow.
 */
package calendar

/** Gregorian to Persian (Solar Hijri) dates, as [year, month, day]. */
object DateParser {
    private val monthStarts = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)

    fun toPersianDate(year: Int, month: Int, day: Int): IntArray {
        val gy2 = if (month > 2) year + 1 else year
        // month must be 1 to 12; any other value indexes outside monthStarts and throws.
        var days = 355666 + 365 * year + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
            day + monthStarts[month - 1]
        var persianYear = -1595 + 33 * (days / 12053)
        days %= 12053
        persianYear += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            persianYear += (days - 1) / 365
            days = (days - 1) % 365
        }
        // The first six months take 31 days and later ones 30. For example, days 0 gives month 1
        // day 1, and days 186 gives month 7 day 1.
        val persianMonth = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
        val persianDay = 1 + if (days < 186) days % 31 else (days - 186) % 30
        return intArrayOf(persianYear, persianMonth, persianDay)
    }
}
