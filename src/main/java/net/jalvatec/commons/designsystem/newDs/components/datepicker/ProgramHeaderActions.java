package net.jalvatec.commons.designsystem.newDs.components.datepicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import functions.ComposeFunction2;
import functions.ZeroArgFunction;
import app.result2.UnitValue;

/**
 * Repeats one ActionBar call with the header text and four click handlers.
 */
public final class ProgramHeaderActions implements ComposeFunction2 {

    public final int selectedPage;
    public final String header;
    public final boolean showPrevious, showNext;
    public final ZeroArgFunction onPrevClick, onNextClick, onTodayClick, onClose;

    public ProgramHeaderActions(int selectedPage, String header, boolean showPrevious, boolean showNext, ZeroArgFunction onPrevClick, ZeroArgFunction onNextClick, ZeroArgFunction onTodayClick, ZeroArgFunction onClose, int changedFlags) {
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
        changed = h3_2.b(1);
        // The four handlers are positional; the order previous, next, today, close must match
        // ActionBar, since a swap compiles and wires the wrong button.
        ProgramDatePickerKt.ActionBar(this.selectedPage, this.header, this.showPrevious, this.showNext, this.onPrevClick, this.onNextClick, this.onTodayClick, this.onClose, composer, changed);
        return UnitValue.INSTANCE;
    }
}
