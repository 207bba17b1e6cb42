/*
 * Closed set of date filters: all, today, last week, or one specific day.
 */
package com.jalvatec.kmp.program.presentation

/**
 * Sealed interface representing date filter options.
 */
sealed interface DateFilter {
    data object DateFilterAll : DateFilter

    data object DateFilterToday : DateFilter

    data object DateFilterLastWeek : DateFilter

    /**
     * Carries the current year next to the chosen year.
     */
    data class DateFilterDay(
        val day: Int,
        val monthName: String,
        val year: Int,
        val currentYear: Int,
    ) : DateFilter
}
