/*
 * Replays a ChannelKidsComponentsKt.ChannelKidsContent call for a list whenever Compose invokes it
 * with a Composer. The constructor captures the items, modifier, headline data, per-item content
 * lambda, item click callback, load state, item count and scroll index. invoke hands them back in
 * the constructor's order.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ChannelKidsListContent implements Function2 {
    public final List items;
    public final Modifier modifier;
    /**
     * Holds the constructor's headlineData argument, which goes to ChannelKidsContent as its third
     * argument.
     */
    public final ChannelKidsHeadlineData listState;
    public final Function2 itemContent;
    public final Function1 onItemClick;
    public final LoadState loadState;
    public final int itemCount;
    /**
     * scrollIndex goes to ChannelKidsContent's final int slot, after the Composer and the mask,
     * not among the content arguments.
     */
    public final int scrollIndex;

    public ChannelKidsListContent(List items, Modifier modifier, ChannelKidsHeadlineData headlineData, Function2 itemContent, Function1 onItemClick, LoadState loadState, int itemCount, int changedFlags, int scrollIndex) {
        this.items = items;
        this.modifier = modifier;
        this.listState = headlineData;
        this.itemContent = itemContent;
        this.onItemClick = onItemClick;
        this.loadState = loadState;
        this.itemCount = itemCount;
        this.scrollIndex = scrollIndex;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        // The fixed 3073 (2048 + 1024 + 1) passes through updateChangedFlags in place of the 1 the
        // other wrappers use. It is also independent of the changedFlags the constructor received.
        changed = RecomposeScopeImplKt.updateChangedFlags(3073);
        ChannelKidsComponentsKt.ChannelKidsContent(this.items, this.modifier, this.listState, this.itemContent, this.onItemClick, this.loadState, this.itemCount, composer, changed, this.scrollIndex);
        return Unit.INSTANCE;
    }
}
