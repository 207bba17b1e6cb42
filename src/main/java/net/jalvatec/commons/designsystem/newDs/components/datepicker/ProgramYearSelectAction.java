/*
 * Turns a one-argument year callback into a Function0 that always reports the year fixed at
 * construction. On each invoke it boxes that year and passes it to onYearSelected.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ProgramYearSelectAction implements Function0 {
    public final Function1 onYearSelected;
    public final int year;

    public ProgramYearSelectAction(int year, Function1 onYearSelected) {
        this.onYearSelected = onYearSelected;
        this.year = year;
    }

    @Override
    public final Object invoke() {
        Integer num = year;
        onYearSelected.invoke(num);
        return Unit.INSTANCE;
    }
}
