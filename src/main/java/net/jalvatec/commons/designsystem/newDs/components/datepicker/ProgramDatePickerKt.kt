/*
 * Renders a Jalali (Persian) calendar picker with day, month and year views, built on PersianDate.
 * ProgramDatePicker holds three pieces of state: the displayed month as one saveable integer, the
 * current view, and the first year of the year page. From these it works out whether the header
 * arrows are enabled and which cells the day grid holds, then hands them to ActionBar,
 * WeekdayHeader, DayGrid or ViewGrid. Month changes go through updateMonthState, which writes the
 * index and reports the new year and month. Optional availability sets dim and disable entries,
 * and a null set allows everything.
 */
@file:JvmName("ProgramDatePickerKt")
package net.jalvatec.commons.designsystem.newDs.components.datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.designsystem.button.Button as AppButton
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import saman.zamani.persiandate.PersianDate
import app.brush.LocalProductTheme as LocalDesignTheme
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Labels start at Saturday so that label index i matches grid column i, where a month starting on
 * Saturday gets offset 0. WeekdayHeader relies on this order when it pairs a label with cells by
 * index % 7.
 */
private val weekdayLabels = listOf(
    R.string.program_calendar_saturday,
    R.string.program_calendar_sunday,
    R.string.program_calendar_monday,
    R.string.program_calendar_tuesday,
    R.string.program_calendar_wednesday,
    R.string.program_calendar_thursday,
    R.string.program_calendar_friday,
)

/**
 * Stateful entry point. availableYears, availableMonths and availableDays restrict what can be
 * navigated to or picked, and each null set allows everything. isLoading disables every cell, and
 * isError replaces the day grid with a retry prompt. A picked day is reported as PersianDate's
 * time in milliseconds.
 */
@Composable
public fun ProgramDatePicker(
    selectedMillis: Long?,
    onDateSelected: (Long) -> Unit,
    modifier: Modifier = Modifier,
    currentMillis: Long = System.currentTimeMillis(),
    initialView: ProgramCalendarView = ProgramCalendarView.Days,
    availableYears: Set<Int>? = null,
    availableMonths: Set<Int>? = null,
    availableDays: Set<Int>? = null,
    isLoading: Boolean = false,
    isError: Boolean = false,
    onRetry: () -> Unit = {},
    onViewChanged: (ProgramCalendarView) -> Unit = {},
    onDisplayedMonthChanged: (year: Int, month: Int) -> Unit = { _, _ -> },
) {
    val theme = LocalDesignTheme.current
    // Remembered without keys, so only the first selectedMillis, or currentMillis when it is null,
    // decides the starting month and year page. A later selection moves the highlight but not the
    // page.
    val initialDate = remember { PersianDate(selectedMillis ?: currentMillis) }
    // The displayed month is stored as year * 12 + (month - 1).
    val monthIndex = rememberSaveable { mutableIntStateOf(initialDate.shYear * 12 + initialDate.shMonth - 1) }
    // View and page state are saveable and survive configuration changes; initialView applies only
    // when nothing was saved.
    var view by rememberSaveable { mutableStateOf(initialView) }
    // The year page shows twelve years ending at the starting year, e.g. a start in 1402 gives
    // 1391 to 1402. It moves by 12 independently of monthIndex.
    var firstYear by rememberSaveable { mutableIntStateOf(initialDate.shYear - 11) }

    // Integer division splits the index back, e.g. 1402 * 12 + 4 = 16828 gives year 1402 and month
    // 16828 % 12 + 1 = 5.
    val year = monthIndex.intValue / 12
    val month = monthIndex.intValue % 12 + 1

    // Both effects also run on first composition, so the caller hears the initial view and month.
    // The month effect runs again after any index change, including changes that updateMonthState
    // reports directly.
    LaunchedEffect(view) {
        onViewChanged(view)
    }
    LaunchedEffect(year, month) {
        onDisplayedMonthChanged(year, month)
    }

    // In the month view a page step moves a whole year.
    val step = if (view == ProgramCalendarView.Months) 12 else 1

    // In the year view, going back needs a page start above year 1 and some available year before
    // it. Otherwise the index must be past 12, which means later than month 1 of year 1, and some
    // available year must be at or before the target's year. E.g. index 16828 in the month view
    // targets 16816, which is year 1401.
    val canGoPrevious = when (view) {
        ProgramCalendarView.Years -> firstYear > 1 &&
            (availableYears == null || availableYears.any { it < firstYear })
        else -> monthIndex.intValue > 12 &&
            (availableYears == null || availableYears.any { it <= (monthIndex.intValue - step) / 12 })
    }
    // Going forward checks availability only: the next year page starts at firstYear + 12, and a
    // month or year step needs an available year at or after the target's year. With
    // availableYears null there is no upper bound.
    val canGoNext = when (view) {
        ProgramCalendarView.Years ->
            availableYears == null || availableYears.any { it >= firstYear + 12 }
        else ->
            availableYears == null || availableYears.any { it >= (monthIndex.intValue + step) / 12 }
    }

    // Recomputed only when the month changes; the fresh PersianDate is used just to look up the
    // name for that month number.
    val monthName = remember(month) {
        val date = PersianDate()
        date.monthName(month)
    }

    // Builds the cell list for the visible month: leading nulls for the columns before the 1st,
    // then days 1 to daysInMonth, then trailing nulls that fill the last week.
    val days = remember(year, month) {
        // coerceIn keeps the month and day arguments in range before PersianDate builds the 1st of
        // the month.
        val firstMonth = month.coerceIn(1, 12)
        val firstMonthDays = PersianDate().getMonthDays(year, firstMonth)
        val firstDay = PersianDate()
        firstDay.initJalaliDate(year, firstMonth, 1.coerceIn(1, firstMonthDays))
        // The 1st is converted to epoch millis so java.util.Calendar can report its weekday.
        // Calendar numbers Sunday 1 through Saturday 7, so % 7 maps Saturday to 0 and Friday to 6.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = firstDay.time
        // Saturday is the first column of the grid.
        val offset = calendar.get(Calendar.DAY_OF_WEEK) % 7
        val daysInMonth = PersianDate().getMonthDays(year, month)
        // Rounds up to whole weeks, e.g. offset 3 with 31 days gives (3 + 31 + 6) / 7 * 7 = 35
        // cells. Cells 0 to 2 are empty and cell 3 holds day 1.
        val cellCount = (offset + daysInMonth + 6) / 7 * 7
        val cells = ArrayList<Int?>(cellCount)
        for (cell in 0 until cellCount) {
            val day = cell - offset + 1
            cells.add(if (day in 1..daysInMonth) day else null)
        }
        cells
    }

    // Converted once per selectedMillis, so DayGrid can compare Jalali year, month and day without
    // converting for each cell.
    val selectedDate = remember(selectedMillis) {
        if (selectedMillis != null) PersianDate(selectedMillis) else null
    }

    // The picker lays out right to left, so the weekday row and day grid put Saturday in the
    // rightmost column.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(theme.spacing.medium),
        ) {
            ActionBar(
                year = year,
                monthName = monthName,
                canGoPrevious = canGoPrevious,
                canGoNext = canGoNext,
                onPrevious = {
                    if (view == ProgramCalendarView.Years) {
                        // Only the year page moves; the displayed month stays as it was.
                        firstYear -= 12
                    } else {
                        // Because the index is continuous, a step across a year boundary needs no
                        // special case. E.g. month 1 of 1402 (16824) minus 1 is 16823, which is
                        // month 12 of 1401.
                        updateMonthState(onDisplayedMonthChanged, monthIndex, monthIndex.intValue - step)
                    }
                },
                onNext = {
                    if (view == ProgramCalendarView.Years) {
                        firstYear += 12
                    } else {
                        updateMonthState(onDisplayedMonthChanged, monthIndex, monthIndex.intValue + step)
                    }
                },
                onYearClick = {
                    view = if (view == ProgramCalendarView.Years) ProgramCalendarView.Days else ProgramCalendarView.Years
                },
                onMonthClick = {
                    view = if (view == ProgramCalendarView.Months) ProgramCalendarView.Days else ProgramCalendarView.Months
                },
            )

            // Only the day view shows the weekday header and the loading bar; the month and year
            // views show ViewGrid alone.
            if (view == ProgramCalendarView.Days) {
                WeekdayHeader(
                    days = days,
                    availableDays = availableDays,
                    isLoading = isLoading,
                    isError = isError,
                )
                // An error hides the day grid entirely, while loading keeps it visible but
                // disabled.
                if (isError) {
                    LoadError(
                        onRetry = onRetry,
                        modifier = Modifier.padding(vertical = theme.spacing.large),
                    )
                } else {
                    DayGrid(
                        year = year,
                        month = month,
                        monthName = monthName,
                        days = days,
                        selectedDate = selectedDate,
                        availableDays = availableDays,
                        isLoading = isLoading,
                        onDateSelected = onDateSelected,
                    )
                }
            } else {
                ViewGrid(
                    view = view,
                    firstYear = firstYear,
                    availableMonths = availableMonths,
                    availableYears = availableYears,
                    isLoading = isLoading,
                    onSelect = { value ->
                        if (view == ProgramCalendarView.Months) {
                            // Picking a month keeps the displayed year, e.g. month 7 in 1402 gives
                            // 1402 * 12 + 6, and then returns to the day view.
                            updateMonthState(onDisplayedMonthChanged, monthIndex, year * 12 + value - 1)
                            view = ProgramCalendarView.Days
                        } else {
                            // Picking a year keeps the current month number and switches to the
                            // month view, so a month is chosen next.
                            updateMonthState(onDisplayedMonthChanged, monthIndex, value * 12 + month - 1)
                            view = ProgramCalendarView.Months
                        }
                    },
                )
            }
        }
    }
}

/**
 * Writes the index before calling back, so the state already holds the new month when the callback
 * runs. The index is split the same way ProgramDatePicker splits it.
 */
fun updateMonthState(
    onDisplayedMonthChanged: (Int, Int) -> Unit,
    monthIndex: MutableIntState,
    index: Int,
) {
    monthIndex.intValue = index
    onDisplayedMonthChanged(index / 12, index % 12 + 1)
}

/**
 * Header row with the two arrows around the clickable year and month titles. It forces
 * left-to-right layout so placement is fixed: the left arrow advances, the right arrow goes back,
 * and the year title sits left of the month name.
 */
@Composable
fun ActionBar(
    year: Int,
    monthName: String,
    canGoPrevious: Boolean,
    canGoNext: Boolean,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onYearClick: () -> Unit,
    onMonthClick: () -> Unit,
) {
    val theme = LocalDesignTheme.current
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The left-pointing arrow is wired to onNext. When it is disabled, its tint also
            // switches to the disabled colour.
            IconButton(onClick = onNext, enabled = canGoNext) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowLeft,
                    contentDescription = null,
                    tint = if (canGoNext) theme.colors.content.primary else theme.colors.content.disabled,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                CalendarTitle(text = year.toString(), onClick = onYearClick)
                CalendarTitle(text = monthName, onClick = onMonthClick)
            }
            IconButton(onClick = onPrevious, enabled = canGoPrevious) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = if (canGoPrevious) theme.colors.content.primary else theme.colors.content.disabled,
                )
            }
        }
    }
}

/**
 * Clickable header text announced as a button. Clipping before clickable keeps the press
 * indication inside the rounded corners, and the horizontal padding is medium plus small spacing.
 */
@Composable
internal fun CalendarTitle(
    text: String,
    onClick: () -> Unit,
) {
    val theme = LocalDesignTheme.current
    val spacing = theme.spacing
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(theme.radius.small))
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = spacing.medium + spacing.small, vertical = spacing.small),
        color = theme.colors.content.primary,
        style = theme.typography.titleSmall,
    )
}

/**
 * Error message with a retry button that only calls onRetry; the caller decides how to reload.
 */
@Composable
private fun LoadError(
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    val theme = LocalDesignTheme.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(theme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.program_calendar_load_error),
                color = theme.colors.content.primary,
                style = theme.typography.bodyMedium,
            )
            AppButton(
                text = stringResource(R.string.try_again),
                size = ButtonSize.Small,
                emphasis = ButtonEmphasis.Secondary,
                leadingIcon = painterResource(R.drawable.ic_refresh_cw_01_solid),
                onClick = onRetry,
            )
        }
    }
}

/**
 * days must be the same Saturday-first cell list that DayGrid receives, because each label is
 * matched to cells by index % 7. A 1 dp loading bar or a divider follows the labels.
 */
@Composable
fun WeekdayHeader(
    days: List<Int?>,
    availableDays: Set<Int>?,
    isLoading: Boolean,
    isError: Boolean,
) {
    val theme = LocalDesignTheme.current
    // While loading or in error, the labels drop their equal weights and use the caption style, so
    // SpaceEvenly spaces them by their own widths.
    val isInactive = isLoading || isError
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // E.g. with offset 3, column 0 (Saturday) covers cells 0, 7, 14, 21 and 28, which hold
        // nothing, 5, 12, 19 and 26.
        weekdayLabels.forEachIndexed { column, label ->
            // A weekday is dimmed when none of its days in the month can be picked.
            val hasAvailableDay = availableDays == null ||
                days.withIndex().any { (index, day) ->
                    index % 7 == column && day != null && availableDays.contains(day)
                }
            // The secondary colour marks an unavailable weekday only in the normal state; loading
            // and error keep every label primary.
            Text(
                text = stringResource(label),
                modifier = if (isInactive) Modifier else Modifier.weight(1f),
                color = if (!isLoading && !isError && !hasAvailableDay) {
                    theme.colors.content.secondary
                } else {
                    theme.colors.content.primary
                },
                textAlign = TextAlign.Center,
                style = if (isInactive) theme.typography.caption else theme.typography.labelSmall,
            )
        }
    }
    // Error takes precedence: when both flags are set, the divider is shown instead of the
    // progress bar.
    if (isLoading && !isError) {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth().height(1.dp),
            color = theme.colors.accent.progress,
            trackColor = Color.Transparent,
        )
    } else {
        HorizontalDivider(thickness = 1.dp, color = theme.colors.border.divider)
    }
}

/**
 * Lays out the cells in rows of seven. Empty cells stay as weighted blank boxes so the columns
 * line up with the header. A tap builds the Jalali date from year, month and day and reports its
 * time in milliseconds.
 */
@Composable
fun DayGrid(
    year: Int,
    month: Int,
    monthName: String,
    days: List<Int?>,
    selectedDate: PersianDate?,
    availableDays: Set<Int>?,
    isLoading: Boolean,
    onDateSelected: (Long) -> Unit,
) {
    val theme = LocalDesignTheme.current
    // Formats day numbers with the Persian locale's digits and is remembered so it is built only
    // once.
    val numberFormat = remember { NumberFormat.getIntegerInstance(Locale.forLanguageTag("fa")) }
    Column {
        days.chunked(7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { day ->
                    val isEnabled = day != null && !isLoading &&
                        (availableDays == null || availableDays.contains(day))
                    // A date is highlighted only when its cell is enabled, so it loses the
                    // highlight while loading or when it is missing from availableDays.
                    val isSelected = isEnabled &&
                        selectedDate != null &&
                        selectedDate.shYear == year &&
                        selectedDate.shMonth == month &&
                        selectedDate.shDay == day

                    val clickModifier = if (day != null) {
                        Modifier
                            .semantics {
                                // The spoken label uses the raw day and year numbers rather than
                                // the formatted text, together with the month name.
                                contentDescription = "$day $monthName $year"
                                selected = isSelected
                                if (!isEnabled) disabled()
                            }
                            .clickable(enabled = isEnabled, role = Role.Button) {
                                val date = PersianDate()
                                date.initJalaliDate(year, month, day)
                                onDateSelected(date.time)
                            }
                    } else {
                        Modifier
                    }

                    // Clip comes before the background and the click modifier, so both the
                    // highlight and the press indication take the rounded shape. Every cell has
                    // weight 1 and is 56 dp high.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(56.dp)
                            .clip(RoundedCornerShape(theme.radius.medium))
                            .background(if (isSelected) theme.colors.accent.selected else Color.Transparent)
                            .then(clickModifier),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (day != null) {
                            val content = theme.colors.content
                            Text(
                                text = numberFormat.format(day),
                                color = if (isLoading) {
                                    // While loading, every day is drawn in the secondary colour at
                                    // half its alpha with a bold label style. Otherwise enabled
                                    // days are primary and the rest use the disabled colour.
                                    content.secondary.copy(alpha = content.secondary.alpha * 0.5f)
                                } else if (isEnabled) {
                                    content.primary
                                } else {
                                    content.disabled
                                },
                                textAlign = TextAlign.Center,
                                style = if (isLoading) {
                                    theme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                                } else {
                                    theme.typography.bodyMedium
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Twelve choices in four rows of three: month numbers 1 to 12 in the month view, or firstYear to
 * firstYear + 11 in the year view. onSelect receives the raw month number or year, and
 * ProgramDatePicker decides what it means.
 */
@Composable
fun ViewGrid(
    view: ProgramCalendarView,
    firstYear: Int,
    availableMonths: Set<Int>?,
    availableYears: Set<Int>?,
    isLoading: Boolean,
    onSelect: (Int) -> Unit,
) {
    val theme = LocalDesignTheme.current
    val isMonths = view == ProgramCalendarView.Months
    val values = if (isMonths) (1..12).toList() else (firstYear until firstYear + 12).toList()
    // availableMonths is checked by month number only, so an allowed month is enabled whichever
    // year is displayed.
    val enabledValues = if (isMonths) availableMonths else availableYears
    val content = theme.colors.content
    val typography = theme.typography
    Column(verticalArrangement = Arrangement.spacedBy(theme.spacing.large)) {
        values.chunked(3).forEach { rowValues ->
            Row(horizontalArrangement = Arrangement.spacedBy(theme.spacing.small)) {
                rowValues.forEach { value ->
                    val isEnabled = !isLoading && (enabledValues == null || enabledValues.contains(value))
                    // Unlike DayGrid, disabled entries here use the secondary colour, and no entry
                    // gets a selected highlight.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(56.dp)
                            .clip(RoundedCornerShape(theme.radius.medium))
                            .clickable(enabled = isEnabled, role = Role.Button) { onSelect(value) },
                        contentAlignment = Alignment.Center,
                    ) {
                        val label = if (isMonths) {
                            val date = PersianDate()
                            date.monthName(value)
                        } else {
                            value.toString()
                        }
                        Text(
                            text = label,
                            color = if (isEnabled) content.primary else content.secondary,
                            style = (if (isMonths) typography.labelMedium else typography.labelSmall)
                                .copy(fontWeight = FontWeight.Bold),
                        )
                    }
                }
            }
        }
    }
}
