/*
 * Loads the episode time ranges for the selected year and month into monthResult. Results come
 * from a cache keyed by (year, month) when possible. This depends on the year load: it only
 * proceeds once yearResult holds a success. Clearing monthResult to null first marks it as
 * loading.
 */
package com.jalvatec.program.presentation.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCase
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun loadMonthTimeRanges(
    monthCache:    MutableMap<Pair<Int,Int>, List<EpisodeCalendarRange>>,
    months:        Set<Int>,
    getTimeRanges: GetProgramEpisodeTimeRangesUseCase,
    programId:     String,
    formatter:     DateTimeFormatter,
    monthResult:   MutableState<Result<List<EpisodeCalendarRange>>?>,
    yearResult:    MutableState<Result<List<EpisodeCalendarRange>>?>,
    year:          MutableIntState,
    month:         MutableIntState,
) {
    monthResult.value = null

    // وابستگی: باید سال اطلاعات داشته باشد
    val yearReady = yearResult.value
    // While the year is still loading (null) or has failed, monthResult stays null.
    if (yearReady == null || yearReady.isFailure) return

    val result: Result<List<EpisodeCalendarRange>> = when {
        (year.intValue to month.intValue) in monthCache ->
            Result.success(monthCache[year.intValue to month.intValue]!!)
        // A month not in months gets an empty list without calling the use case.
        month.intValue !in months ->
            Result.success(emptyList())
        else -> {
            val range = monthRange(year.intValue, month = month.intValue)
            val from = range.start.format(formatter)
            val to   = range.end.format(formatter)
            getTimeRanges(programId, from, to).mapCatching { it.toIntervals() }
        }
    }

    // A cancelled coroutine throws here, before writing to the cache or state.
    currentCoroutineContext().ensureActive()
    // Only successes are cached, so a failed month is requested again next time.
    result.getOrNull()?.also {
        monthCache[year.intValue to month.intValue] = it
    }
    monthResult.value = result
}
