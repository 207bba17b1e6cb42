/*
 * Stores one set of PulseCircle arguments: three float sizes, a brush and an outline brush held as
 * Compose State objects, and two colours as packed longs. It replays them through
 * ChannelKidsComposables.PulseCircle whenever Compose invokes it with a Composer. Every field is
 * final, so between invokes only what the two State objects hold can differ.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChannelKidsGradientContent implements Function2 {

    public final float elevation;
    public final float strokeWidth;
    public final float cornerRadius;
    public final State brush;
    /**
     * Both colours are kept as raw long values and passed to PulseCircle as is, in
     * background-then-content order.
     */
    public final long backgroundColor, contentColor;
    public final State outlineBrush;

    public ChannelKidsGradientContent(float elevation, float strokeWidth, float cornerRadius, State brush, long backgroundColor, long contentColor, State outlineBrush, int changedFlags) {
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
        // As in the other content classes here, the mask is built from a literal 1. The incoming
        // Integer is only unboxed, so a null second argument throws before PulseCircle runs.
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ChannelKidsComposables.PulseCircle(this.elevation, this.strokeWidth, this.cornerRadius, this.brush, this.backgroundColor, this.contentColor, this.outlineBrush, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
