package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.e1_2;
import androidx.compose.runtime.g1_2;
import functions.ZeroArgFunction;
import app.result2.UnitValue;
import saman.zamani.persiandate.PersianDate;

/**
 * Opens the years view on a 12-year page that contains the later year.
 */
public final class ProgramOpenYearsViewAction implements ZeroArgFunction {

    public final int initialYear;
    public final e1_2 yearState;
    public final g1_2 viewState;

    public ProgramOpenYearsViewAction(int initialYear, e1_2 yearState, g1_2 viewState) {
        this.initialYear = initialYear;
        this.yearState = yearState;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke() {
        int year = new PersianDate().b;
        // First year of a 12-year page ending at the later of the given and the current year
        int startYear = Math.max(this.initialYear, year) - 11;
        // Keeps the start at 1 for small years, e.g. 5 - 11 = -6 becomes 1.
        if (startYear < 1) {
            startYear = 1;
        }
        this.yearState.d(startYear);
        this.viewState.setValue(ProgramCalendarView.Years);
        return UnitValue.INSTANCE;
    }
}
