package co.cytadex.product.presentation.utils;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import items.ItemList;


/**
 * Re-invokes ObserveHorizontalItemsVisibility with the captured list state, items and threshold.
 * Unlike ListStateLambda, it keeps no caller flags and always passes updateChangedFlags(1).
 */
public final class LazyListContentLambda implements Function2 {
    public final ItemList $items;
    public final LazyListState $listState;
    public final float $threshold;

    public LazyListContentLambda(LazyListState listState, ItemList items, float threshold, int i) {
        this.$listState = listState;
        this.$items = items;
        this.$threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        ((Integer) flagsObject).intValue();
        VisibilityKt.ObserveHorizontalItemsVisibility(this.$listState, this.$items, this.$threshold, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
