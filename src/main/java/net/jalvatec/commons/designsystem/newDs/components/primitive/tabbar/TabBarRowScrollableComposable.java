/*
 * Stores a tab bar row's arguments, including separate enabled and scrollable values, and calls
 * TabBarKt.TabBar with them in the same order they were stored. The Integer given to invoke is
 * only type-checked. The flags come from the captured changedFlags with bit 0 forced on, plus
 * changedFlags1 as it was captured.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;


public final class TabBarRowScrollableComposable implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final UTabBarType type;
    public final boolean enabled;
    public final Dp colors;
    /**
     * Goes to TabBar's eighth position, which TabBarRowComposable fills with its enabled field.
     */
    public final boolean scrollable;
    public final int changedFlags;
    public final int changedFlags1;

    public TabBarRowScrollableComposable(List items, int selectedIndex, Function1 onSelect, Modifier modifier, UTabBarType type, boolean enabled, Dp colors, boolean scrollable, int changedFlags, int changedFlags1) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.type = type;
        this.enabled = enabled;
        this.colors = colors;
        this.scrollable = scrollable;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Example: a captured changedFlags of 0 becomes 1 and one of 5 stays 5, because bit 0 is
        // already set. The result then goes through updateChangedFlags.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        TabBarKt.TabBar(items, selectedIndex, onSelect, modifier, type, enabled, colors, scrollable, composer, updatedChangedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
