package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import app.result2.UnitValue;

import java.util.List;
import java.util.Set;

import saman.zamani.persiandate.PersianDate;

/**
 * Repeats one DayGrid call for a fixed year and month.
 */
public final class ProgramDatePickerContent implements ComposeFunction2 {

    public final int year;
    public final int month;
    public final String title;
    public final List items;
    public final PersianDate today;
    /**
     * disabledDates is a raw Set passed through as given; its element type is not checked here.
     */
    public final Set disabledDates;
    public final boolean isEnabled;
    public final OneArgFunction onSelect;

    public ProgramDatePickerContent(int year, int month, String title, List items, PersianDate today, Set disabledDates, boolean isEnabled, OneArgFunction onSelect, int changedFlags) {
        this.year = year;
        this.month = month;
        this.title = title;
        this.items = items;
        this.today = today;
        this.disabledDates = disabledDates;
        this.isEnabled = isEnabled;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        changed = h3_2.b(1);
        // year and month are adjacent ints, so swapping them compiles; this order must match
        // DayGrid.
        ProgramDatePickerKt.DayGrid(this.year, this.month, this.title, this.items, this.today, this.disabledDates, this.isEnabled, this.onSelect, composer, changed);
        return UnitValue.INSTANCE;
    }
}
