/*
 * Checks the date helpers on fixed cases: Gregorian days turned into Persian ones around the new
 * year and a leap Esfand, relative texts growing from minutes to a Persian date, and day bounds,
 * clock texts and a range check, all read in Tehran time.
 */
package app.datetime

import calendar.DateParser
import clock.ServerClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The date rules the lists and the NSM weeks rest on: Persian dates, relative texts, day bounds, schedules. */
class PersianDateFormatterTest {
    @Test fun gregorianDatesTurnIntoPersianOnesAcrossNewYearAndLeapYears() {
        assertEquals(listOf(1403, 1, 1), DateParser.toPersianDate(2024, 3, 20).toList())
        // The day before is 29 Esfand 1402, the last day of that non-leap year.
        assertEquals(listOf(1402, 12, 29), DateParser.toPersianDate(2024, 3, 19).toList())
        // 1403 is leap: its Esfand has 30 days
        assertEquals(listOf(1403, 12, 30), DateParser.toPersianDate(2025, 3, 20).toList())
        assertEquals(listOf(1404, 1, 1), DateParser.toPersianDate(2025, 3, 21).toList())
    }

    @Test fun relativeTextsGrowFromMinutesToAPersianDate() {
        // Each offset sits well inside its unit, so the few milliseconds before the formatter
        // reads its own clock can't change the text.
        val now = ServerClock.nowMillis()
        assertEquals("لحظاتی پیش", PersianDateFormatter.formatRelative(now - 30_000))
        assertEquals("5 دقیقه پیش", PersianDateFormatter.formatRelative(now - 5 * 60_000))
        assertEquals("3 ساعت پیش", PersianDateFormatter.formatRelative(now - 3 * 3_600_000))
        assertEquals("2 روز پیش", PersianDateFormatter.formatRelative(now - 2 * 86_400_000))
        // 2024-03-20 12:00 in Tehran
        assertEquals("1 فروردین 1403", PersianDateFormatter.formatRelative(1710923400000))
    }

    @Test fun dayBoundsTimesAndSchedulesAreReadInTehranTime() {
        val day = PersianDateFormatter.fromEpochMillis(1710923400000)
        // 1710923400000 is 08:30 UTC, noon in Tehran, so both bounds fall on 20 March.
        assertEquals("2024-03-20T00:00:00", PersianDateFormatter.dateTimeFormat.format(PersianDateFormatter.atDayBoundary(day, false)))
        assertEquals("2024-03-20T23:59:59", PersianDateFormatter.dateTimeFormat().format(PersianDateFormatter.atDayBoundary(day, true)))
        assertEquals("09:05", PersianDateFormatter.formatTimeText("2024-03-20T09:05:00Z"))
        assertEquals("soon", PersianDateFormatter.formatTimeText("soon"))
        // Both checks compare against the current time, so a range that ended in 2001 is already
        // past.
        assertTrue(PersianDateFormatter.isWithin("2000-01-01T00:00:00", "2999-01-01T00:00:00"))
        assertFalse(PersianDateFormatter.isWithin("2000-01-01T00:00:00", "2001-01-01T00:00:00"))
        assertFalse(PersianDateFormatter.isWithin("", "2999-01-01T00:00:00"))
    }
}
