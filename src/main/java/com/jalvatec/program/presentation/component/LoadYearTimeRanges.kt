/*
 * Loads the episode time ranges for the selected year into yearResult, which loadMonthTimeRanges
 * waits on. A cached year is reused, and a year missing from years becomes an empty list.
 * Otherwise the use case is queried over the range monthRange returns for a null month, with both
 * ends formatted by formatter.
 */
package com.jalvatec.program.presentation.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCase
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun loadYearTimeRanges(
    yearCache:     MutableMap<Int, List<EpisodeCalendarRange>>,
    years:         Set<Int>,
    getTimeRanges: GetProgramEpisodeTimeRangesUseCase,
    programId:     String,
    formatter:     DateTimeFormatter,
    yearResult:    MutableState<Result<List<EpisodeCalendarRange>>?>,
    year:          MutableIntState,
) {
    yearResult.value = null

    val result: Result<List<EpisodeCalendarRange>> = when {
        yearCache.containsKey(year.intValue) ->
            Result.success(yearCache[year.intValue]!!)
        year.intValue !in years ->
            Result.success(emptyList())
        else -> {
            val range = monthRange(year.intValue, month = null)
            val from = range.start.format(formatter)
            val to   = range.end.format(formatter)
            getTimeRanges(programId, from, to).mapCatching { it.toIntervals() }
        }
    }

    // Cancellation is checked before anything is written; only successful results are cached, so a
    // failed year is fetched again.
    currentCoroutineContext().ensureActive()
    result.getOrNull()?.also { yearCache[year.intValue] = it }
    yearResult.value = result
}
