package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;
import functions.ComposeFunction2;

/**
 * Replays one GradientBackground call. startColor and endColor are both long, so their order
 * matters.
 */
public final class SpacerLambda implements ComposeFunction2 {
    public final float height;
    public final long startColor;
    public final long endColor;
    public final g_2 modifier;
    public final int defaultFlags;

    public SpacerLambda(float height, long startColor, long endColor, g_2 modifier, int changedFlags, int defaultFlags) {
        this.height = height;
        this.startColor = startColor;
        this.endColor = endColor;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // unused.
        changedArg.getClass();
        int i = h3_2.b(7);
        GradientBackgroundKt.GradientBackground(this.height, this.startColor, this.endColor, this.modifier, composer, i, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
