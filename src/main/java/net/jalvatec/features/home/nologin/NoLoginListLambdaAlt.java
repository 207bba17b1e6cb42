/*
 * Same shape as the section lambda but draws NoLoginScreenKt.PreviewList; the captured list, list
 * state, index and changed flags go through unchanged on each invocation.
 */
package net.jalvatec.features.home.nologin;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import java.util.ArrayList;


public final class NoLoginListLambdaAlt implements Function2 {

    /**
     * Stored by reference without copying, so each call renders the list's contents at that
     * moment.
     */
    public final ArrayList items;

    public final LazyListState listState;

    public final int itemIndex;

    public final int changedFlags;


    public NoLoginListLambdaAlt(ArrayList arrayList, LazyListState lazyListState, int itemIndex, int changedFlags) {
        this.items = arrayList;
        this.listState = lazyListState;
        this.itemIndex = itemIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        // The stored flags keep every bit set at construction and always gain bit 0; for example,
        // 0 becomes 1.
        NoLoginScreenKt.PreviewList(this.items, this.listState, this.itemIndex, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));

        return Unit.INSTANCE;
    }
}
