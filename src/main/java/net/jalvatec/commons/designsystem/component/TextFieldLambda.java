package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.OneArgFunction;

/**
 * Replays one TabComponents.TabItem call with the captured title, selection state, callback and
 * width.
 */
public final class TextFieldLambda implements ComposeFunction2 {
    public final String title;
    public final boolean selected;
    public final OneArgFunction onSelect;
    public final float width;

    public TextFieldLambda(String title, boolean selected, OneArgFunction onSelect, float width, int changedFlags) {
        this.onSelect = onSelect;
        this.title = title;
        this.selected = selected;
        this.width = width;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // unused.
        changedArg.getClass();
        int i = h3_2.b(385);
        TabComponents.TabItem(this.title, this.selected, this.onSelect, this.width, composer, i);
        return UnitValue.INSTANCE;
    }
}
