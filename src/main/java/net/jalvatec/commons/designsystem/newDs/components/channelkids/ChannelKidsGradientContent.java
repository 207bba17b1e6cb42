package net.jalvatec.commons.designsystem.newDs.components.channelkids;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.e3_2;
import androidx.compose.runtime.h3_2;
import functions.ComposeFunction2;
import app.result2.UnitValue;

/**
 * Repeats one PulseCircle call with fixed sizes, brushes and colors.
 */
public final class ChannelKidsGradientContent implements ComposeFunction2 {

    public final float elevation;
    public final float strokeWidth;
    public final float cornerRadius;
    public final e3_2 brush;
    /**
     * Both colors are kept as long values and passed through unchanged.
     */
    public final long backgroundColor, contentColor;
    public final e3_2 outlineBrush;

    public ChannelKidsGradientContent(float elevation, float strokeWidth, float cornerRadius, e3_2 brush, long backgroundColor, long contentColor, e3_2 outlineBrush, int changedFlags) {
        this.elevation = elevation;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.brush = brush;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.outlineBrush = outlineBrush;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        changed = h3_2.b(1);
        // The three floats and the two brushes are positional with matching types, so a swap
        // compiles but draws with the wrong values.
        ChannelKidsComposables.PulseCircle(this.elevation, this.strokeWidth, this.cornerRadius, this.brush, this.backgroundColor, this.contentColor, this.outlineBrush, composer, changed);
        return UnitValue.INSTANCE;
    }
}
