/*
 * Re-runs ChannelKidsComponentsKt.ShimmerItemsRow with the tab index and modifier captured at
 * construction each time Compose invokes it with a Composer. The constructor takes columns before
 * spacing but assigns modifier between them; all four values are copied as given.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ChannelKidsSpacedContent implements Function2 {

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
        // columns reaches ShimmerItemsRow only inside this value, with bit 0 forced on; spacing
        // goes as its defaults mask.
        changed = RecomposeScopeImplKt.updateChangedFlags(columns | 1);
        ChannelKidsComponentsKt.ShimmerItemsRow(tabIndex, modifier, composer, changed, spacing);
        return Unit.INSTANCE;
    }
}
