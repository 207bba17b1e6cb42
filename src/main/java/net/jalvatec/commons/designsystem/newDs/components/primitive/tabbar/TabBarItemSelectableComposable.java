/*
 * Behaves like TabBarItemComposable: it keeps the nine item arguments and, on invoke, calls
 * TabBarKt.UTabBarItem with them and a Composer. It ignores the passed Integer except for a type
 * and null check. The label, selection, enablement, badge, type and scroll values are fixed at
 * construction, so a new instance is needed for changed values.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class TabBarItemSelectableComposable implements Function2 {
    public final String label;
    public final boolean selected;
    public final boolean enabled;
    public final boolean hasBadge;
    public final UTabBarType type;
    public final boolean isScrollable;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final Modifier modifier;

    public TabBarItemSelectableComposable(String label, boolean selected, boolean enabled, boolean hasBadge, UTabBarType type, boolean isScrollable, Function1 onValueChange, Function0 onClick, Modifier modifier, int changed) {
        this.label = label;
        this.selected = selected;
        this.enabled = enabled;
        this.hasBadge = hasBadge;
        this.type = type;
        this.isScrollable = isScrollable;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The flags always come from updateChangedFlags(1), whatever the caller passed in.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        TabBarKt.UTabBarItem(label, selected, enabled, hasBadge, type, isScrollable, onValueChange, onClick, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
