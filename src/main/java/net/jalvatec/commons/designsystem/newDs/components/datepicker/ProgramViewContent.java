/*
 * Replays ProgramDatePickerKt.ViewGrid whenever Compose invokes it with a Composer. It uses the
 * view, year, two sets, enabled flag and change callback fixed at construction, with a mask built
 * from a literal 1. The incoming Integer is unboxed and dropped, so it must be a non-null Integer.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

/**
 * Repeats one ViewGrid call for the given view and year.
 */
public final class ProgramViewContent implements Function2 {
    public final ProgramCalendarView view;
    public final int year;
    /**
     * years and months are raw Sets of the same type, so the compiler cannot catch them being
     * swapped. The constructor takes years first, while the call below needs months first.
     */
    public final Set years;
    public final Set months;
    public final boolean isEnabled;
    /**
     * The callback is forwarded to ViewGrid, never invoked here.
     */
    public final Function1 onViewChange;

    public ProgramViewContent(
            ProgramCalendarView view,
            int year,
            Set years,
            Set months,
            boolean isEnabled,
            Function1 onViewChange,
            int changedFlags
    ) {
        this.view = view;
        this.year = year;
        this.years = years;
        this.months = months;
        this.isEnabled = isEnabled;
        this.onViewChange = onViewChange;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // years and months are same-typed and adjacent: ViewGrid takes the months first.
        ProgramDatePickerKt.ViewGrid(this.view, this.year, this.months, this.years, this.isEnabled, this.onViewChange, composer, changed);
        return Unit.INSTANCE;
    }
}
