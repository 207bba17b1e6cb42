/*
 * Switches the picker into its years view. It takes the later of the given year and today's
 * Persian year from PersianDate and derives the first year of a 12-year page. It writes that start
 * year into the shared year state and then sets the shared view state to Years.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import saman.zamani.persiandate.PersianDate;

public final class ProgramOpenYearsViewAction implements Function0 {

    public final int initialYear;
    public final MutableIntState yearState;
    public final MutableState viewState;

    public ProgramOpenYearsViewAction(int initialYear, MutableIntState yearState, MutableState viewState) {
        this.initialYear = initialYear;
        this.yearState = yearState;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke() {
        // Read fresh on every click, so the page follows the device's current date, not a value
        // captured at construction.
        int year = new PersianDate().getShYear();
        // First year of a 12-year page ending at the later of the given and the current year
        int startYear = Math.max(this.initialYear, year) - 11;
        // Clamps the start year to at least 1. If the later year is 1400 the page starts at 1389;
        // if it were 8, the result -3 would be raised to 1.
        if (startYear < 1) {
            startYear = 1;
        }
        this.yearState.setIntValue(startYear);
        this.viewState.setValue(ProgramCalendarView.Years);
        return Unit.INSTANCE;
    }
}
