package com.jalvatec.kmp.program.presentation

/**
 * Data class holding date button labels.
 */
data class DateButtonLabels(
    val chooseDate: String,
    val today: String,
    val lastWeek: String,
)
