/*
 * Replays ProgramDatePickerKt.ActionBar for the picker's header whenever Compose invokes it with a
 * Composer. It captures the selected page index, the header text, whether the previous and next
 * controls show, and four no-argument callbacks at construction. It forwards them in that order.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProgramHeaderActions implements Function2 {

    public final int selectedPage;
    public final String header;
    public final boolean showPrevious, showNext;
    /**
     * Four callbacks of the same Function0 type, which ActionBar receives positionally as
     * previous, next, today and close. The constructor's argument order alone decides which lambda
     * lands in each slot.
     */
    public final Function0 onPrevClick, onNextClick, onTodayClick, onClose;

    public ProgramHeaderActions(int selectedPage, String header, boolean showPrevious, boolean showNext, Function0 onPrevClick, Function0 onNextClick, Function0 onTodayClick, Function0 onClose, int changedFlags) {
        this.selectedPage = selectedPage;
        this.header = header;
        this.showPrevious = showPrevious;
        this.showNext = showNext;
        this.onPrevClick = onPrevClick;
        this.onNextClick = onNextClick;
        this.onTodayClick = onTodayClick;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        // The mask is built from 1, as in the grid wrappers in this package; the Integer argument
        // is unboxed and dropped.
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProgramDatePickerKt.ActionBar(this.selectedPage, this.header, this.showPrevious, this.showNext, this.onPrevClick, this.onNextClick, this.onTodayClick, this.onClose, composer, changed);
        return Unit.INSTANCE;
    }
}
