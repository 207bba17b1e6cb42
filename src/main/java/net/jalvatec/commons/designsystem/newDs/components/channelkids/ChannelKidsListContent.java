package net.jalvatec.commons.designsystem.newDs.components.channelkids;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import app.result2.UnitValue;

import java.util.List;

/**
 * Captures the arguments of one ChannelKidsContent call; every invoke repeats it with the same
 * list, callbacks and load state.
 */
public final class ChannelKidsListContent implements ComposeFunction2 {
    public final List items;
    public final Modifier modifier;
    public final ChannelKidsHeadlineData listState;
    public final ComposeFunction2 itemContent;
    public final OneArgFunction onItemClick;
    public final LoadState loadState;
    public final int itemCount;
    public final int scrollIndex;

    public ChannelKidsListContent(List items, Modifier modifier, ChannelKidsHeadlineData headlineData, ComposeFunction2 itemContent, OneArgFunction onItemClick, LoadState loadState, int itemCount, int changedFlags, int scrollIndex) {
        this.items = items;
        this.modifier = modifier;
        // headlineData is stored under the name listState and passed in that position.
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
        // 3073 is fixed here; the flags handed to invoke do not change it.
        changed = h3_2.b(3073);
        // scrollIndex comes after the changed value, last in the call, not in field order.
        ChannelKidsComponentsKt.ChannelKidsContent(this.items, this.modifier, this.listState, this.itemContent, this.onItemClick, this.loadState, this.itemCount, composer, changed, this.scrollIndex);
        return UnitValue.INSTANCE;
    }
}
