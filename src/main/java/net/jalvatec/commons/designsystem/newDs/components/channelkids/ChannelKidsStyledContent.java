/*
 * Captures the arguments of one ChannelKidsComponentsKt.ShimmerItem call: an icon size, a layout
 * style, a content style, a Brush and a modifier. It re-issues that call with the given Composer
 * whenever Compose invokes it.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

public final class ChannelKidsStyledContent implements Function2 {
    public final float iconSize;
    /**
     * The fields state and colors hold the constructor's layoutStyle and contentStyle. They reach
     * ShimmerItem as its second and third arguments, in that order.
     */
    public final ChannelKidsLayoutStyle state;
    public final ChannelKidsContentStyle colors;
    public final Brush brush;
    public final Modifier modifier;

    public ChannelKidsStyledContent(float iconSize, ChannelKidsLayoutStyle layoutStyle, ChannelKidsContentStyle contentStyle, Brush brush, Modifier modifier, int changedFlags) {
        this.iconSize = iconSize;
        this.state = layoutStyle;
        this.colors = contentStyle;
        this.brush = brush;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        // The Brush is held directly, not through a State, so every invoke draws with the brush
        // given at construction. The trailing 0 fills ShimmerItem's last int slot.
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ChannelKidsComponentsKt.ShimmerItem(this.iconSize, this.state, this.colors, this.brush, this.modifier, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
