package com.jalvatec.program.presentation.component

import androidx.annotation.StringRes
import net.jalvatec.R

/** The date sheet's rows, in the order it lists them; the last one opens the calendar. */
enum class ProgramDateOption(@StringRes val titleRes: Int) {
    All(R.string.program_date_all),
    Today(R.string.program_date_today),
    LastWeek(R.string.program_date_last_week),
    ChooseDay(R.string.program_choose_date),
}
