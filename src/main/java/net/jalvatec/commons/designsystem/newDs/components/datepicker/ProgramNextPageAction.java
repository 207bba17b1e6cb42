/*
 * Handles the picker's next button as a Function0 that advances whatever the shared view state
 * currently shows. In the first two views it moves the shared month index through
 * ProgramDatePickerKt.updateMonthState, which also receives onPageChanged. In the third view it
 * changes the shared year state directly, without any callback.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

public final class ProgramNextPageAction implements Function0 {
    public final MutableState viewState;
    public final MutableIntState yearState;
    public final MutableIntState monthState;
    public final Function2 onPageChanged;

    public ProgramNextPageAction(
            MutableState viewState,
            MutableIntState yearState,
            MutableIntState monthState,
            Function2 onPageChanged) {
        this.viewState = viewState;
        this.yearState = yearState;
        this.monthState = monthState;
        this.onPageChanged = onPageChanged;
    }

    @Override
    public final Object invoke() {
        // Branches on the enum's ordinal, so the step taken for each view depends on
        // ProgramCalendarView's declaration order. A null view value throws NullPointerException
        // here.
        int ordinal = ((ProgramCalendarView) viewState.getValue()).ordinal();
        MutableIntState monthState = this.monthState;
        Function2 onPageChanged = this.onPageChanged;
        // Days view moves one month ahead, months view one year, years view one 12-year page
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Reached only when the view's ordinal is above 2, because ordinals 0 to 2 are
                    // handled above.
                    throw new NoWhenBranchMatchedException();
                }
                MutableIntState yearState = this.yearState;
                // Years move by 12 with no bound and without calling onPageChanged. A page
                // starting at 1390 next starts at 1402.
                yearState.setIntValue(yearState.getIntValue() + 12);
            } else {
                // Adding 12 to the month index gives the same month one year later: 16804 becomes
                // 16816.
                ProgramDatePickerKt.updateMonthState(onPageChanged, monthState, monthState.getIntValue() + 12);
            }
        } else {
            // Adding 1 rolls over naturally: index 16811, the last month of a year, becomes 16812,
            // the first month of the next.
            ProgramDatePickerKt.updateMonthState(onPageChanged, monthState, monthState.getIntValue() + 1);
        }
        return Unit.INSTANCE;
    }
}
