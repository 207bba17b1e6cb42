/*
 * Captures a title, an item list, a subtitle, an item-click callback, a selected index and a
 * selection callback. It then repeats ShortsSettingsKt.SelectorOptions with the Composer passed to
 * invoke.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

public final class ShortsListLambda implements Function2 {
    public final String title;
    public final List items;
    public final String subtitle;
    public final Function1 onItemClick;
    /**
     * Passed as is; this wrapper does not check the index against the size of items.
     */
    public final int selectedIndex;
    public final Function1 onSelect;

    public ShortsListLambda(String title, List items, String subtitle, Function1 onItemClick, int selectedIndex, Function1 onSelect, int changedFlags) {
        this.title = title;
        this.items = items;
        this.subtitle = subtitle;
        this.onItemClick = onItemClick;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The flags are the fixed value 27649, which is odd, so its lowest bit is already set
        // without an OR.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(27649);
        ShortsSettingsKt.SelectorOptions(title, items, subtitle, onItemClick, selectedIndex, onSelect, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
