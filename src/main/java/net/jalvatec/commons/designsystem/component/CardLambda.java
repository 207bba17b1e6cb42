package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import colors.ColorScheme;
import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.OneArgFunction;

/**
 * Captures the arguments of one TabComponents.TabRow call and replays them each time invoke runs
 * with a composer.
 */
public final class CardLambda implements ComposeFunction2 {
    public final ColorScheme colorScheme;
    public final int selectedIndex;
    public final OneArgFunction onSelect;
    public final g_2 modifier;
    public final long color;

    public CardLambda(ColorScheme colorScheme, int selectedIndex, OneArgFunction onSelect, g_2 modifier, long color, int changedFlags) {
        this.colorScheme = colorScheme;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // unused.
        changedArg.getClass();
        int i = h3_2.b(3073);
        TabComponents.TabRow(this.colorScheme, this.selectedIndex, this.onSelect, this.modifier, this.color, composer, i);
        return UnitValue.INSTANCE;
    }
}
