/*
 * Replays ProgramDatePickerKt.WeekdayHeader whenever Compose invokes it with a Composer. It uses a
 * day list, a set of selected days and two display flags, all captured at construction.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

public final class ProgramDayGridContent implements Function2 {

    public final List days;
    public final Set selectedDays;
    /**
     * Both booleans are primitives copied once, so every replay uses the same showToday and
     * showWeekNumbers.
     */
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
        // The mask is always computed from a literal 1. The Integer argument is only unboxed, so a
        // null there throws NullPointerException before WeekdayHeader runs.
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProgramDatePickerKt.WeekdayHeader(this.days, this.selectedDays, this.showToday, this.showWeekNumbers, composer, changed);
        return Unit.INSTANCE;
    }
}
