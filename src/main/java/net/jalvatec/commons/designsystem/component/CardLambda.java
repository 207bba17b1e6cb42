/*
 * Replays a TabComponents.TabRow call with the captured list (colorScheme), selected index,
 * selection callback, modifier and color when called with a Composer and a flags value. The stored
 * changedFlags, private here, get their low bit set and pass through updateChangedFlags. The
 * defaults word is fixed at 0, so none is captured.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlinx.collections.immutable.ImmutableList;

public final class CardLambda implements Function2 {
    public final ImmutableList colorScheme;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final long color;
    private final int changedFlags;

    public CardLambda(ImmutableList colorScheme, int selectedIndex, Function1 onSelect, Modifier modifier, long color, int changedFlags) {
        this.colorScheme = colorScheme;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Works only as a null check; the flags value passed in is not used for the call.
        changedArg.getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TabComponents.TabRow(this.colorScheme, this.selectedIndex, this.onSelect, this.modifier, this.color, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
