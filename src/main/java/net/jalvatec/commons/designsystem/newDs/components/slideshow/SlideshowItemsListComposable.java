package net.jalvatec.commons.designsystem.newDs.components.slideshow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;
import functions.OneArgFunction;

import java.util.List;

import app.result2.UnitValue;

/**
 * This does the same as SlideshowItemsComposable, ending in an identical SlideShowKids call, so a
 * change to one should be mirrored in the other.
 */
public final class SlideshowItemsListComposable implements ComposeFunction2 {
    public final List items;
    public final Modifier modifier;
    public final OneArgFunction onItemClick;
    public final long backgroundColor;
    public final OneArgFunction itemContent;

    public SlideshowItemsListComposable(List items, Modifier modifier, OneArgFunction onItemClick, long backgroundColor, OneArgFunction itemContent, int changed) {
        this.items = items;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.backgroundColor = backgroundColor;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Only bit 0 is set, so every per-argument change bit is zero, whatever the caller passed
        // as changed.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SlideShowKidsKt.SlideShowKids(items, modifier, onItemClick, backgroundColor, itemContent, composer, updatedChangedFlags);
        return UnitValue.INSTANCE;
    }
}
