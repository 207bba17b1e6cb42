package net.jalvatec.commons.designsystem.newDs.components.datepicker

import saman.zamani.persiandate.PersianDate

/**
 * Builds the picked date and reports its time in milliseconds.
 */
class DateSelectAction(
    private val onDateSelected: (Long) -> Unit,
    private val year: Int,
    private val month: Int,
    private val day: Int?,
) : () -> Unit {
    override fun invoke() {
        val dayValue = day!!
        // The month is clamped to 1..12, so 0 becomes 1 and 13 becomes 12. The month-length lookup
        // and the built date both use this value.
        val monthValue = month.coerceIn(1, 12)
        val daysInMonth = PersianDate().getMonthDays(year, monthValue)
        // The day is clamped to the length of the chosen month.
        val selectedDate = PersianDate().apply {
            initJalaliDate(year, monthValue, dayValue.coerceIn(1, daysInMonth))
        }
        onDateSelected.invoke(selectedDate.time)
    }
}
