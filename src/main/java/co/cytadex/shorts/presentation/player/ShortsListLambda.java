package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import java.util.List;
import app.result2.UnitValue;

/**
 * Deferred call to ShortsSettingsKt.SelectorOptions with a title, item list, subtitle, selected
 * index and two callbacks.
 */
public final class ShortsListLambda implements ComposeFunction2 {
    public final String title;
    public final List items;
    public final String subtitle;
    public final OneArgFunction onItemClick;
    public final int selectedIndex;
    public final OneArgFunction onSelect;

    public ShortsListLambda(String title, List items, String subtitle, OneArgFunction onItemClick, int selectedIndex, OneArgFunction onSelect, int changedFlags) {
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
        // The flags passed on come from a fixed constant, not from the caller.
        int updatedFlags = h3_2.b(27649);
        ShortsSettingsKt.SelectorOptions(title, items, subtitle, onItemClick, selectedIndex, onSelect, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
