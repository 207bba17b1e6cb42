/*
 * Holds every argument of one ProgramDatePickerKt.ProgramDatePicker call, including three ints
 * from its caller, and repeats that call whenever Compose invokes it with a Composer. Unlike the
 * wrappers that start from a literal 1, it keeps the caller's changedFlags and defaultFlags and
 * rebuilds both masks from them on each invoke. The third int, flags, is passed through untouched.
 * The remaining arguments go out in constructor order, with the Composer placed after
 * dialogContent.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

public final class ProgramDatePickerDialog implements Function2 {
    public final Long selectedMillis;
    public final Function1 onDateChange;
    public final Modifier modifier;
    /**
     * minMillis is a primitive long, while selectedMillis is a boxed Long. selectedMillis can
     * therefore be null and minMillis cannot.
     */
    public final long minMillis;
    public final ProgramCalendarView view;
    /**
     * Three Sets of the same raw type, passed to ProgramDatePicker in the order enabled,
     * highlighted, disabled. Swapping two of them in the constructor call still compiles and
     * silently swaps them in the picker call.
     */
    public final Set enabledDates, highlightedDates, disabledDates;
    public final boolean showHeader, showFooter;
    public final Function0 onDismiss;
    public final Function1 onConfirm;
    /**
     * dialogContent has the same Function2 shape as this class. It is only forwarded here, never
     * invoked.
     */
    public final Function2 dialogContent;
    /**
     * These three ints are stored, unlike in the other wrappers here, so that invoke can rebuild
     * the masks from the caller's values each time.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int flags;

    public ProgramDatePickerDialog(
            Long selectedMillis,
            Function1 onDateChange,
            Modifier modifier,
            long minMillis,
            ProgramCalendarView view,
            Set enabledDates,
            Set highlightedDates,
            Set disabledDates,
            boolean showHeader,
            boolean showFooter,
            Function0 onDismiss,
            Function1 onConfirm,
            Function2 dialogContent,
            int changedFlags,
            int defaultFlags,
            int flags) {
        this.selectedMillis = selectedMillis;
        this.onDateChange = onDateChange;
        this.modifier = modifier;
        this.minMillis = minMillis;
        this.view = view;
        this.enabledDates = enabledDates;
        this.highlightedDates = highlightedDates;
        this.disabledDates = disabledDates;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.dialogContent = dialogContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // OR with 1 sets bit 0 of the caller's mask before updateChangedFlags runs. For example, a
        // changedFlags of 6 becomes 7, and 7 stays 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags goes through updateChangedFlags unmodified, without the bit 0 that
        // changedFlags gets.
        int defaultChanged = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // The changed mask, then the default mask, then flags follow the Composer. Their order has
        // to match ProgramDatePicker's trailing int parameters.
        ProgramDatePickerKt.ProgramDatePicker(
                this.selectedMillis,
                this.onDateChange,
                this.modifier,
                this.minMillis,
                this.view,
                this.enabledDates,
                this.highlightedDates,
                this.disabledDates,
                this.showHeader,
                this.showFooter,
                this.onDismiss,
                this.onConfirm,
                this.dialogContent,
                composer,
                changed,
                defaultChanged,
                this.flags
        );
        return Unit.INSTANCE;
    }
}
