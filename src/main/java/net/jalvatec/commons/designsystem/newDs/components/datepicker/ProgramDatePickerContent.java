/*
 * Replays one ProgramDatePickerKt.DayGrid call for a single month whenever Compose invokes it with
 * a Composer. It stores the year, month, title, item list, today's PersianDate, the disabled-date
 * set, the enabled flag and the select callback at construction. It passes them back in that
 * order.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import saman.zamani.persiandate.PersianDate;

public final class ProgramDatePickerContent implements Function2 {

    public final int year;
    public final int month;
    public final String title;
    public final List items;
    /**
     * The PersianDate passed in is reused on every invoke; this class never creates a new one.
     */
    public final PersianDate today;
    public final Set disabledDates;
    public final boolean isEnabled;
    public final Function1 onSelect;

    public ProgramDatePickerContent(int year, int month, String title, List items, PersianDate today, Set disabledDates, boolean isEnabled, Function1 onSelect, int changedFlags) {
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
        // Only one mask, built from a literal 1, follows the Composer in this call. The incoming
        // Integer must still be a non-null Integer, because it is unboxed.
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProgramDatePickerKt.DayGrid(this.year, this.month, this.title, this.items, this.today, this.disabledDates, this.isEnabled, this.onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
