/*
 * Replays a TabComponents.TabItem call with the captured title, selection state, selection
 * callback and width when called with a Composer and a flags value. The flags passed on always
 * come from the constant 385, run through updateChangedFlags.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class TextFieldLambda implements Function2 {
    public final String title;
    public final boolean selected;
    public final Function1 onSelect;
    public final float width;

    public TextFieldLambda(String title, boolean selected, Function1 onSelect, float width, int changedFlags) {
        this.onSelect = onSelect;
        this.title = title;
        this.selected = selected;
        this.width = width;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException when changedArg is null; its value is not read.
        changedArg.getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        TabComponents.TabItem(this.title, this.selected, this.onSelect, this.width, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
