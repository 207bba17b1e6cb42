/*
 * Draws the date picker body inside a rounded, padded container and switches its content on shared
 * state. calendarViewState picks between the day grid and the year/month grid, while dayState and
 * monthState hold the current position. Navigation actions are built once with remember and handed
 * to ActionBar; they read and write these states and report through onDateChange. Because the
 * composable reads calendarViewState.value and dayState.intValue while composing, any write to
 * them recomposes this body. In compact mode no grid is drawn: only the action bar and weekday
 * header appear, with a LoadErrorContent overlay that calls onClose.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.s1_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import saman.zamani.persiandate.PersianDate
import app.design.tokens.DesignTokens

/**
 * Body of the program date picker: navigation bar, weekday header and the
 * day grid or the year/month grid, depending on the current calendar view.
 */
class DatePickerContent(
    private val modifier: Modifier,
    private val compact: Boolean,
    private val state: DesignTokens,
    private val onClose: () -> Unit,
    private val year: Int,
    private val title: String?,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val calendarViewState: MutableState<ProgramCalendarView>,
    private val dayState: MutableIntState,
    private val monthState: MutableIntState,
    private val onDateChange: (Int, Int) -> Unit,
    private val items: List<Any>?,
    private val disabledDates: Set<Any>,
    private val showToday: Boolean,
    private val highlightedDates: Set<Any>,
    private val selectedDates: Set<Any>,
    private val month: Int,
    private val today: PersianDate,
    private val onDaySelected: (Long) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The extra modifier from s_2.d is added only when compact. Otherwise the empty Modifier
        // is chained, which leaves the chain unchanged.
        val containerModifier = modifier
            .fillMaxWidth()
            .then(if (compact) {
                s_2.d(Modifier, 380)
            } else {
                Modifier
            })
        // Modifier order matters here: the background is applied before the padding, so the color
        // and rounded corners fill the whole container, and the padding only insets the content.
        val baseBackground = containerModifier.background(
            color = state.colors.background.container,
            shape = RoundedCornerShape(state.dimensions.cornerRadius),
        )
        val surfaceModifier = baseBackground.padding(
            horizontal = state.spacing.spacingXxs,
            vertical = state.spacing.spacingSm,
        )
        Box(
            modifier = surfaceModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = b_2.g(state.spacing.spacingSm),
                horizontalAlignment = Alignment.Start,
            ) {
                // title must be non-null whenever this composable runs; the !! throws a
                // NullPointerException otherwise.
                val titleText = title!!
                // Each action is rebuilt only when one of its keys changes. Otherwise remember
                // returns the same instance on every recomposition, so ActionBar receives an
                // unchanged callback.
                val goToPreviousPage = remember(
                    calendarViewState, dayState, monthState, onDateChange
                ) {
                    i_2(calendarViewState, dayState, monthState, onDateChange, 1)
                }
                val goToNextPage = remember(
                    calendarViewState, dayState, monthState, onDateChange
                ) {
                    DeferredActionFunction0(calendarViewState, dayState, monthState, onDateChange)
                }
                // year is part of the key, so a new year yields a new action that holds the new
                // value rather than a stale one.
                val openYearsView = remember(dayState, year, calendarViewState) {
                    ProgramOpenYearsViewAction(year, dayState, calendarViewState)
                }
                val openMonthsView = remember(calendarViewState) {
                    s1_2(calendarViewState, 10)
                }
                ActionBar(
                    year = year,
                    title = titleText,
                    showHeader = showHeader,
                    showFooter = showFooter,
                    onPreviousPage = goToPreviousPage,
                    onNextPage = goToNextPage,
                    onYearsView = openYearsView,
                    onMonthsView = openMonthsView,
                )
                // The weekday header shows in the Days view, and in compact mode whatever the
                // current view.
                if (calendarViewState.value == ProgramCalendarView.Days || compact) {
                    WeekdayHeader(
                        items = items,
                        disabledDates = disabledDates,
                        showToday = showToday,
                        compact = compact,
                    )
                }
                // Both grids are skipped when compact; then only the overlay below follows the
                // column.
                if (!compact) {
                    if (calendarViewState.value != ProgramCalendarView.Days) {
                        // The key also includes year and month, because the action captures both
                        // values when it is created.
                        val onYearSelected = remember(
                            calendarViewState, monthState, onDateChange, year, month
                        ) {
                            ProgramMonthSelectAction(
                                year, month, calendarViewState, onDateChange, monthState
                            )
                        }
                        // Passing dayState.intValue reads the state, so a change to the day
                        // recomposes this grid.
                        YearMonthGrid(
                            calendarViewMode = calendarViewState.value,
                            selectedDate = dayState.intValue,
                            disabledDates = highlightedDates,
                            highlightedDates = selectedDates,
                            showToday = showToday,
                            onYearSelected = onYearSelected,
                        )
                    } else {
                        DayGrid(
                            year = year,
                            month = month,
                            title = titleText,
                            items = items,
                            today = today,
                            disabledDates = disabledDates,
                            showToday = showToday,
                            onDaySelected = onDaySelected,
                        )
                    }
                }
            }
            // The overlay is emitted after the Column in the same Box, so it is drawn on top of it
            // and centered by the Box's align modifier.
            if (compact) {
                LoadErrorContent(
                    o_2.b(0.0f, 26, 1, Modifier.align(Alignment.Center)),
                    onClose,
                )
            }
        }
    }
}
