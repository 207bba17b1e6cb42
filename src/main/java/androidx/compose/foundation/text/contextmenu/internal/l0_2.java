/*
 * Compose invoke target with three cases chosen by a. Case 0 calls m0_2.b on a Drawable. Case 1
 * shows a DatePickerButton with a click action and a modifier. Any other value shows
 * SheetComposables.Title for a SheetState and a string. b and c hold the two operands. Each case
 * builds its changed mask from a fixed constant, not from a captured value.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;


import net.jalvatec.commons.designsystem.newDs.components.datepicker.ProgramDatePickerKt;

import sheet.SheetComposables;
import sheet.SheetState;

public final class l0_2 implements Function2 {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The operands are stored as Object and cast in invoke without checks, so kind must agree with
     * their real types.
     */
    public l0_2(Object first, int i, int kind, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (a) {
            case 0:
                {
                    m0_2 owner = (m0_2) this.b;
                    Drawable drawable = (Drawable) this.c;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // The mask comes from the fixed constant 49, so this call site always reports
                    // the same changed flags.
                    owner.b(drawable, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0 onClick = (Function0) this.b;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.c;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // DatePickerButton receives the flags and composer before the modifier and
                    // onClick, and only bit 0 is set in its mask.
                    ProgramDatePickerKt.DatePickerButton(RecomposeScopeImplKt.updateChangedFlags(1), composer, modifier, onClick);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SheetState state = (SheetState) this.b;
                    String text = (String) this.c;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Every kind other than 0 or 1 lands here, so b must be a SheetState and c a
                    // String.
                    SheetComposables.Title(state, text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }
}
