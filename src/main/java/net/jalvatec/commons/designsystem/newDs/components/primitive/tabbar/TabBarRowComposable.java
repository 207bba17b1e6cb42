/*
 * Holds the arguments of a tab bar row and calls TabBarKt.TabBar with them when invoked with a
 * Composer. It passes the literal true in TabBar's sixth position and its own enabled field in the
 * eighth. In TabBarRowScrollableComposable, those two slots hold enabled and scrollable, so the
 * stored enabled value fills the slot the scrollable variant uses for scrollable.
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


public final class TabBarRowComposable implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final UTabBarType type;
    /**
     * Although named colors, this is a Dp and goes to TabBar's seventh argument.
     */
    public final Dp colors;
    public final boolean enabled;
    public final int changedFlags;
    public final int changedFlags1;

    public TabBarRowComposable(List items, int selectedIndex, Function1 onSelect, Modifier modifier, UTabBarType type, Dp colors, boolean enabled, int changedFlags, int changedFlags1) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.type = type;
        this.colors = colors;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is set before updateChangedFlags runs. A stored changedFlags of 6 becomes 7, while
        // changedFlags1 is passed through unchanged as the last argument.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        TabBarKt.TabBar(items, selectedIndex, onSelect, modifier, type, true, colors, enabled, composer, updatedChangedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
