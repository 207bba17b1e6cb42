package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Replays one ClickableLabel call. defaultFlags passes through unchanged, while changedFlags gets
 * its low bit set, for example 4 becomes 5.
 */
public final class SwitchLambda implements ComposeFunction2 {
    public final String label;
    public final boolean enabled;
    public final g_2 modifier;
    public final ZeroArgFunction onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public SwitchLambda(String label, boolean enabled, g_2 modifier, ZeroArgFunction onClick, int changedFlags, int defaultFlags) {
        this.label = label;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // unused.
        changedArg.getClass();
        int i = h3_2.b(this.changedFlags | 1);
        ClickableLabel.ClickableLabel(this.label, this.enabled, this.modifier, this.onClick, composer, i, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
