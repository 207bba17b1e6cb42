package net.jalvatec.commons.designsystem.newDs.components.channelkids;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;
import functions.ComposeFunction2;
import app.result2.UnitValue;

/**
 * Repeats one ShimmerItemsRow call with the stored values.
 */
public final class ChannelKidsSpacedContent implements ComposeFunction2 {

    public final int tabIndex;
    public final Modifier modifier;
    public final int columns, spacing;

    public ChannelKidsSpacedContent(int tabIndex, int columns, int spacing, Modifier modifier) {
        this.tabIndex = tabIndex;
        this.modifier = modifier;
        this.columns = columns;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        // columns reaches ShimmerItemsRow only inside this value, with bit 0 forced on; the call
        // order is tabIndex, this value, spacing, composer, modifier.
        changed = h3_2.b(columns | 1);
        ChannelKidsComponentsKt.ShimmerItemsRow(tabIndex, changed, spacing, composer, modifier);
        return UnitValue.INSTANCE;
    }
}
