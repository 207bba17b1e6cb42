package com.jalvatec.kmp.utility

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Truncates a date-time string at the `Z` character (UTC marker).
 *
 * @return the substring before the first `Z`, or `null` if there is none.
 */
fun String.substringBeforeZ(): String? {
    // split always returns at least one element, so input without a Z comes back whole and null is
    // never returned.
    return split("Z").firstOrNull()
}

/**
 * Checks whether [year] is a leap year using a 33-year cycle anchored at 1375.
 */
fun isLeapYear(year: Int): Boolean {
    val offset = year - 1375
    // Any year that is a whole number of 33-year cycles from 1375, before or after it, counts as
    // leap.
    if (offset == 0 || offset % 33 == 0) return true

    // First year of the 33-year cycle that contains [year]
    val cycleStart = if (offset > 0) {
        // For example, 1420 gives offset 45 and cycleStart 1408, and 1420 is 1408 + 12, so it is
        // leap.
        if (offset > 33) 1375 + offset / 33 * 33 else 1375
    } else if (offset > -33) {
        1342
    } else {
        1375 - (-offset / 33 + 1) * 33
    }
    val leapYears = intArrayOf(
        cycleStart,
        cycleStart + 4,
        cycleStart + 8,
        cycleStart + 12,
        cycleStart + 16,
        cycleStart + 20,
        cycleStart + 24,
        cycleStart + 28,
        cycleStart + 33
    )

    // Binary search over the sorted leap years of the cycle
    var low = 0
    var high = leapYears.size - 1
    while (low <= high) {
        // Halving works only because leapYears is in ascending order.
        val mid = (low + high) / 2
        val value = leapYears[mid]
        when {
            value == year -> return true
            value < year -> low = mid + 1
            else -> high = mid - 1
        }
    }
    return false
}

/**
 * Parses a date-time string into a [LocalDateTime]. Returns `null` on failure.
 */
fun String?.parseToLocalDateTime(): LocalDateTime? {
    if (this.isNullOrEmpty()) return null
    val localDate = this.substringBeforeZ() ?: return null
    return try {
        LocalDateTime.parse(localDate)
    } catch (_: Exception) {
        null
    }
}

/**
 * Parses a date-time string from the API into an epoch millisecond timestamp
 * by interpreting the local datetime in the system's default time zone.
 */
fun String?.parseToEpochMillis(): Long? {
    if (this.isNullOrEmpty()) return null
    val localDate = this.substringBeforeZ() ?: return null
    return try{
        val localDateTime = LocalDateTime.parse(localDate)
        // The Z marker was cut off, so the text is read as device-local time and the result varies
        // with the device zone.
        val tz = TimeZone.currentSystemDefault()

        val instant = localDateTime.toInstant(tz)
        instant.toEpochMilliseconds()


    }catch (_: Exception) {
        null
    }
}
