package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import functions.OneArgFunction;
import functions.ZeroArgFunction;
import app.result2.UnitValue;

/**
 * Reports this fixed year to onYearSelected on every call, boxed as an Integer.
 */
public final class ProgramYearSelectAction implements ZeroArgFunction {
    public final OneArgFunction onYearSelected;
    public final int year;

    public ProgramYearSelectAction(int year, OneArgFunction onYearSelected) {
        this.onYearSelected = onYearSelected;
        this.year = year;
    }

    @Override
    public final Object invoke() {
        Integer num = year;
        onYearSelected.invoke(num);
        return UnitValue.INSTANCE;
    }
}
