package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import functions.ComposeFunction2;
import app.result2.UnitValue;

import java.util.List;
import java.util.Set;

/**
 * Repeats one WeekdayHeader call with the given days and selection.
 */
public final class ProgramDayGridContent implements ComposeFunction2 {

    public final List days;
    public final Set selectedDays;
    public final boolean showToday, showWeekNumbers;

    public ProgramDayGridContent(List days, Set selectedDays, boolean showToday, boolean showWeekNumbers, int changedFlags) {
        this.days = days;
        this.selectedDays = selectedDays;
        this.showToday = showToday;
        this.showWeekNumbers = showWeekNumbers;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        changed = h3_2.b(1);
        // showToday and showWeekNumbers are adjacent booleans, so their order must match
        // WeekdayHeader; a swap still compiles.
        ProgramDatePickerKt.WeekdayHeader(this.days, this.selectedDays, this.showToday, this.showWeekNumbers, composer, changed);
        return UnitValue.INSTANCE;
    }
}
