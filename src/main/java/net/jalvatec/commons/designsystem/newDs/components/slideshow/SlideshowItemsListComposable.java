/*
 * Works like SlideshowItemsComposable: it captures the same five arguments and calls
 * SlideShowKidsKt.SlideShowKids with them. Only the Composer taken from invoke varies between
 * calls. The Integer argument is checked and then dropped, and the flags are always
 * updateChangedFlags(1).
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;


public final class SlideshowItemsListComposable implements Function2 {
    public final List items;
    public final Modifier modifier;
    public final Function1 onItemClick;
    public final long backgroundColor;
    public final Function1 itemContent;

    public SlideshowItemsListComposable(List items, Modifier modifier, Function1 onItemClick, long backgroundColor, Function1 itemContent, int changed) {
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
        // The flags are fixed: the base mask is the constant 1 on every call, not a value that was
        // captured.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SlideShowKidsKt.SlideShowKids(items, modifier, onItemClick, backgroundColor, itemContent, composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
