package net.jalvatec.commons.designsystem.newDs.components.datepicker

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test

/** The date picker's Persian calendar: a picked Jalali day reaches the caller as that Gregorian day. */
class DateSelectActionTest {
    private fun pick(year: Int, month: Int, day: Int): LocalDate {
        var picked = 0L
        DateSelectAction({ picked = it }, year, month, day).invoke()
        return Instant.ofEpochMilli(picked).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    @Test fun pickedJalaliDayIsItsGregorianDay() {
        assertEquals(LocalDate.of(2024, 3, 20), pick(1403, 1, 1))
        assertEquals(LocalDate.of(2024, 9, 22), pick(1403, 7, 1))
        assertEquals(LocalDate.of(2025, 1, 20), pick(1403, 11, 1))
    }

    @Test fun dayAndMonthAreClampedToTheCalendar() {
        // 1403 is a leap year: Esfand has 30 days; in 1402 it has 29, so day 30 becomes the 29th.
        assertEquals(LocalDate.of(2025, 3, 20), pick(1403, 12, 30))
        assertEquals(LocalDate.of(2024, 3, 19), pick(1402, 12, 30))
        // Mehr has 30 days; a month past 12 is Esfand.
        assertEquals(LocalDate.of(2024, 10, 21), pick(1403, 7, 31))
        assertEquals(LocalDate.of(2024, 3, 19), pick(1402, 13, 29))
    }
}
