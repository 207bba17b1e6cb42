/*
 * Shows a Persian-calendar date picker that enables only the years, months and days on which a
 * program has episode time ranges. The program's full list of ranges is loaded first and gives the
 * available years. The displayed year is then queried to find its months, and the displayed month
 * is queried to find its days. Each stage waits for the one before it, and the year and month
 * stages cache successful answers for each program. Loading and error flags depend on the picker's
 * current view, and incrementing retryCount reruns every loading effect.
 */
package com.jalvatec.program.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCase
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.Result
import net.jalvatec.commons.designsystem.newDs.components.datepicker.ProgramCalendarView
import net.jalvatec.commons.designsystem.newDs.components.datepicker.ProgramDatePicker
import org.koin.compose.koinInject
import app.tv.model.ProgramEpisodeTimeRange
import app.tv.model.ProgramEpisodeTimeRanges
import saman.zamani.persiandate.PersianDate

/**
 * Calendar for choosing a program episode date.
 */
@Composable
fun ProgramEpisodeCalendar(
    programId: String,
    selectedDateMillis: Long?,
    onDateSelected: (Long) -> Unit,
    modifier: Modifier,
    useCase: GetProgramEpisodeTimeRangesUseCase = koinInject(),
) {
    // Changing this restarts the loading effects.
    var retryCount by remember { mutableIntStateOf(0) }
    // Null means the full list is still loading. Keying on programId resets it when the program
    // changes.
    var timeRanges by remember(programId) {
        mutableStateOf<Result<List<EpisodeCalendarRange>>?>(null)
    }
    // Null bounds request every time range of the program.
    LaunchedEffect(programId, retryCount) {
        timeRanges = useCase(programId, null, null).map { it.toIntervals() }
    }
    // Until the full list succeeds, the picker shows no available dates, only a loading or error
    // state whose retry restarts the effects.
    val intervals = timeRanges?.getOrNull()
        ?: return ProgramDatePicker(
            selectedMillis = selectedDateMillis,
            onDateSelected = onDateSelected,
            modifier = modifier,
            availableYears = emptySet(),
            availableMonths = emptySet(),
            availableDays = emptySet(),
            isLoading = timeRanges == null,
            isError = timeRanges?.isFailure == true,
            onRetry = { retryCount++ },
        )

    // selectedDateMillis is not a key, so later selections do not move the month the picker opens
    // on.
    val firstMillis = remember(intervals, programId) { selectedDateMillis ?: System.currentTimeMillis() }
    val targetMonth = remember(firstMillis) { PersianDate(firstMillis) }
    val viewMode = remember { mutableStateOf(ProgramCalendarView.Days) }
    // Seeded from the opening month but keyed only on programId, so after that they follow
    // onDisplayedMonthChanged.
    val displayYear = remember(programId) { mutableIntStateOf(targetMonth.shYear) }
    val displayMonth = remember(programId) { mutableIntStateOf(targetMonth.shMonth) }
    // The caches store only successful results and are dropped when the program changes, so failed
    // queries are repeated on retry.
    val efficientQueryCache = remember(programId) { mutableMapOf<Int, List<EpisodeCalendarRange>>() }
    val dayQueryCache = remember(programId) { mutableMapOf<Pair<Int, Int>, List<EpisodeCalendarRange>>() }
    // This resets to null, and so to loading, whenever the displayed year changes; dayRanges does
    // the same when the year or month changes.
    val monthRanges = remember(programId, displayYear.intValue) {
        mutableStateOf<Result<List<EpisodeCalendarRange>>?>(null)
    }
    val dayRanges = remember(displayYear.intValue, programId, displayMonth.intValue) {
        mutableStateOf<Result<List<EpisodeCalendarRange>>?>(null)
    }
    // Each range adds every Persian year from its start to its end inclusive, with both ends
    // converted in the system zone, so a range from 1402/12/25 to 1403/01/05 adds 1402 and 1403.
    val yearsWithEpisodes = remember(intervals) {
        buildSet {
            for (range in intervals) {
                val startYear = PersianDate(
                    range.start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                ).shYear
                val endYear = PersianDate(
                    range.end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                ).shYear
                addAll(startYear..endYear)
            }
        }
    }
    // Bounds are sent as local date-times without an offset.
    val formatter = remember { DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss") }

    LaunchedEffect(programId, displayYear.intValue, retryCount) {
        val year = displayYear.intValue
        // A year outside the full list is answered with an empty success and no request.
        if (year !in yearsWithEpisodes) {
            monthRanges.value = Result.success(emptyList())
            return@LaunchedEffect
        }
        efficientQueryCache[year]?.let {
            monthRanges.value = Result.success(it)
            return@LaunchedEffect
        }
        // A null month spans the whole Persian year.
        val range = monthRange(year, null)
        val result = useCase(programId, range.start.format(formatter), range.end.format(formatter))
            .map { it.toIntervals() }
        result.onSuccess { efficientQueryCache[year] = it }
        monthRanges.value = result
    }

    // Months of the displayed year that overlap any episode time range.
    val monthsWithEpisodes = remember(displayYear.intValue, monthRanges.value) {
        monthRanges.value?.getOrNull()?.let { ranges ->
            val year = displayYear.intValue
            (1..12).filterTo(mutableSetOf()) { month ->
                ranges.any { range ->
                    val bounds = monthRange(year, month)
                    // Inclusive overlap, so a range touching a month's first or last second still
                    // marks that month.
                    range.start <= bounds.end && range.end >= bounds.start
                }
            }
        } ?: emptySet()
    }

    LaunchedEffect(programId, displayYear.intValue, displayMonth.intValue, monthRanges.value, retryCount) {
        // Day queries wait for a successful month result, so a year failure blocks them rather
        // than querying blindly.
        if (monthRanges.value?.isSuccess != true) return@LaunchedEffect
        val year = displayYear.intValue
        val month = displayMonth.intValue
        if (month !in monthsWithEpisodes) {
            dayRanges.value = Result.success(emptyList())
            return@LaunchedEffect
        }
        dayQueryCache[year to month]?.let {
            dayRanges.value = Result.success(it)
            return@LaunchedEffect
        }
        val range = monthRange(year, month)
        val result = useCase(programId, range.start.format(formatter), range.end.format(formatter))
            .map { it.toIntervals() }
        result.onSuccess { dayQueryCache[year to month] = it }
        dayRanges.value = result
    }

    // Days of the displayed month that overlap any episode time range.
    val daysWithEpisodes = remember(displayYear.intValue, displayMonth.intValue, dayRanges.value) {
        dayRanges.value?.getOrNull()?.let { ranges ->
            val year = displayYear.intValue
            val month = displayMonth.intValue
            // The month is walked from its first Gregorian date, and each Persian day is tested as
            // the span from 00:00:00 to 23:59:59.
            val firstDay = monthRange(year, month).start.toLocalDate()
            (1..PersianDate().getMonthDays(year, month)).filterTo(mutableSetOf()) { day ->
                val date = firstDay.plusDays((day - 1).toLong())
                val dayStart = date.atStartOfDay()
                val dayEnd = date.atTime(23, 59, 59)
                if (dayEnd.isBefore(dayStart)) {
                    throw IllegalArgumentException("\u0628\u0627\u0632\u0647\u0654 \u0632\u0645\u0627\u0646\u06cc \u0642\u0633\u0645\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a")
                }
                ranges.any { it.start <= dayEnd && it.end >= dayStart }
            }
        } ?: emptySet()
    }

    ProgramDatePicker(
        selectedMillis = selectedDateMillis,
        onDateSelected = onDateSelected,
        modifier = modifier,
        currentMillis = firstMillis,
        availableYears = yearsWithEpisodes,
        availableMonths = monthsWithEpisodes,
        availableDays = daysWithEpisodes,
        isLoading = when (viewMode.value) {
            // In the day view, loading lasts until month ranges arrive and then, if they
            // succeeded, until day ranges arrive.
            ProgramCalendarView.Days -> monthRanges.value == null ||
                (monthRanges.value?.isSuccess == true && dayRanges.value == null)
            ProgramCalendarView.Months -> monthRanges.value == null
            // The year view reads only yearsWithEpisodes, which is already loaded here, so it
            // never shows loading or error.
            ProgramCalendarView.Years -> false
        },
        isError = when (viewMode.value) {
            ProgramCalendarView.Days -> monthRanges.value?.isFailure == true ||
                dayRanges.value?.isFailure == true
            ProgramCalendarView.Months -> monthRanges.value?.isFailure == true
            ProgramCalendarView.Years -> false
        },
        onRetry = { retryCount++ },
        onViewChanged = { viewMode.value = it },
        onDisplayedMonthChanged = { year, month ->
            displayYear.intValue = year
            displayMonth.intValue = month
        },
    )
}

/**
 * Each start and end is parsed as an ISO local date-time, so a string with an offset or a
 * malformed string throws here.
 */
internal fun ProgramEpisodeTimeRanges.toIntervals() = timeRanges.map { it as ProgramEpisodeTimeRange }.map {
    EpisodeCalendarRange(
        start = LocalDateTime.parse(it.start),
        end = LocalDateTime.parse(it.end),
    )
}

/** Range of the given Persian month, or of the whole year when [month] is null. */
internal fun monthRange(year: Int, month: Int?): EpisodeCalendarRange {
    // The end is the next month's start minus one second, and December or a null month rolls over
    // to month 1 of the next year: (1402, 12) ends on the last day of month 12 at 23:59:59.
    val startMonth = month ?: 1
    val endYear = if (month != null && month != 12) year else year + 1
    val endMonth = if (month != null && month != 12) month + 1 else 1
    return EpisodeCalendarRange(
        start = monthStart(year, startMonth),
        end = monthStart(endYear, endMonth).minusSeconds(1),
    )
}

/**
 * The time of day from PersianDate is dropped, so the result is midnight of that Persian date's
 * Gregorian day in the system zone.
 */
fun monthStart(year: Int, month: Int): LocalDateTime =
    PersianDate().apply { initJalaliDate(year, month, 1) }
        .time.toLocalDate().atStartOfDay()

private fun Long.toLocalDate() = Instant.ofEpochMilli(this)
    .atZone(ZoneId.systemDefault())
    .toLocalDate()
