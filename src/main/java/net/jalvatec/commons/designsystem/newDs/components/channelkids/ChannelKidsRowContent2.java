/*
 * Replays one ChannelKidsComposables.ChannelKidsListRow call whenever Compose invokes it with a
 * Composer. It captures the title, subtitle, modifier, optional icon resource, selection flag, row
 * state, badge text and click handler at construction. It passes them back unchanged, in that
 * order, with the Composer and a freshly built mask.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ChannelKidsRowContent2 implements Function2 {

    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    /**
     * Nullable boxed Integer: a null is stored and forwarded as given, and ChannelKidsListRow
     * decides what it means.
     */
    public final Integer iconRes;
    public final boolean isSelected;
    public final ChannelKidsListRowState rowState;
    public final String badge;
    public final Function0 onClick;

    public ChannelKidsRowContent2(String title, String subtitle, Modifier modifier, Integer iconRes, boolean isSelected, ChannelKidsListRowState rowState, String badge, Function0 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.isSelected = isSelected;
        this.rowState = rowState;
        this.badge = badge;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        // The mask starts from 1, whatever changedFlags the constructor received. The trailing 0
        // fills ChannelKidsListRow's last int slot.
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ChannelKidsComposables.ChannelKidsListRow(title, subtitle, modifier, iconRes, isSelected, rowState, badge, onClick, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
