/*
 * Keeps a LazyListState, an ImmutableMap of items, a float threshold and a defaults int.
 * ObserveHorizontalItemsVisibility can then be called again with the same values and whatever
 * Composer invoke receives.
 */
package co.cytadex.product.presentation.utils;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlinx.collections.immutable.ImmutableMap;


public final class LazyListContentLambda implements Function2 {
    public final ImmutableMap $items;
    public final int $$default;
    public final LazyListState $listState;
    public final float $threshold;

    public LazyListContentLambda(LazyListState listState, ImmutableMap items, float threshold, int defaultFlags) {
        this.$$default = defaultFlags;
        this.$listState = listState;
        this.$items = items;
        this.$threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        ((Integer) flagsObject).intValue();
        // The defaults int goes through unchanged as the final argument, while the changed bits
        // are always rebuilt from updateChangedFlags(1).
        VisibilityKt.ObserveHorizontalItemsVisibility(this.$listState, this.$items, this.$threshold, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1), this.$$default);
        return Unit.INSTANCE;
    }
}
