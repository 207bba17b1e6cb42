/*
 * Handles a click on a number in the picker's month or year grid, as a Function1 taking the
 * clicked Integer. It reads the shared view state to decide what the number means. It turns the
 * number into an absolute month index via ProgramDatePickerKt.updateMonthState, which also
 * receives onDateSelected and the shared month state. It then moves the view one level down: from
 * Months to Days, or from any other view to Months.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ProgramMonthSelectAction implements Function1 {
    public final int yearBase;
    public final int yearOffset;
    public final MutableState viewState;
    public final Function2 onDateSelected;
    public final MutableIntState monthState;

    public ProgramMonthSelectAction(
            int yearBase,
            int yearOffset,
            MutableState viewState,
            Function2 onDateSelected,
            MutableIntState monthState
    ) {
        this.yearBase = yearBase;
        this.yearOffset = yearOffset;
        this.viewState = viewState;
        this.onDateSelected = onDateSelected;
        this.monthState = monthState;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        // Compared by reference against the enum constant. Any view other than Months, including
        // Days, takes the else branch.
        boolean isMonthsView = this.viewState.getValue() == ProgramCalendarView.Months;
        Function2 onDate = this.onDateSelected;
        MutableIntState monthState = this.monthState;
        ProgramCalendarView view = ProgramCalendarView.Months;
        // The clicked value is a month in the months view and a year in the years view
        if (isMonthsView) {
            // Months count from 1, so the index is yearBase * 12 + month - 1. With yearBase 1400,
            // clicking 1 gives 16800 and clicking 12 gives 16811.
            ProgramDatePickerKt.updateMonthState(onDate, monthState, this.yearBase * 12 + intValue - 1);
            this.viewState.setValue(ProgramCalendarView.Days);
        } else {
            // Here the clicked value is the year and yearOffset acts as a 1-based month. A click
            // on 1400 with yearOffset 5 gives 1400 * 12 + 4 = 16804.
            ProgramDatePickerKt.updateMonthState(onDate, monthState, intValue * 12 + this.yearOffset - 1);
            this.viewState.setValue(view);
        }
        return Unit.INSTANCE;
    }
}
