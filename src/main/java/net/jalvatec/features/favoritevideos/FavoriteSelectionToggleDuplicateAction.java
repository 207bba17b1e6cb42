package net.jalvatec.features.favoritevideos;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import model.FavoriteItem;


import androidx.compose.runtime.MutableState;

import java.util.Set;

/**
 * This has the same body as FavoriteSelectionToggleAction. A change to the toggle rules has to be
 * made in both classes.
 */
public final class FavoriteSelectionToggleDuplicateAction implements Function0 {
    public final boolean selected;
    public final FavoriteItem item;
    public final MutableState selection;
    public final int index;
    public final Function2 onItemClick;

    public FavoriteSelectionToggleDuplicateAction(boolean selected, FavoriteItem favoriteItem, MutableState set, int index, Function2 composeFunction2) {
        this.selected = selected;
        this.item = favoriteItem;
        this.selection = set;
        this.index = index;
        this.onItemClick = composeFunction2;
    }

    @Override
    public final Object invoke() {
        boolean selected = this.selected;
        FavoriteItem favoriteItem = this.item;
        if (selected) {
            // In selection mode the item's id is toggled in the selection set
            String id = favoriteItem.getId();
            Set set = (Set) this.selection.getValue();
            // Membership is keyed by the id string, so two items with the same id share one entry.
            // The state is given a new set, so the change recomposes the list.
            if (set.contains(id)) {
                this.selection.setValue(SetsKt.minus(set, id));
            } else {
                this.selection.setValue(SetsKt.plus(set, id));
            }
            Unit unit = Unit.INSTANCE;
        } else {
            // The index was captured at construction, not read at tap time.
            this.onItemClick.invoke(favoriteItem, Integer.valueOf(this.index));
        }
        return Unit.INSTANCE;
    }
}
