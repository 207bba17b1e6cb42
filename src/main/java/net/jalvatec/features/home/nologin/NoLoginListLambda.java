package net.jalvatec.features.home.nologin;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import dw.p_2;

import java.util.ArrayList;

import app.result2.q_2;

/**
 * Redraws PreviewSection with the captured list, scroll state and item index.
 */
public final class NoLoginListLambda implements p_2 {

    public final ArrayList items;

    public final LazyListState listState;

    public final int itemIndex;

    public final int changedFlags;


    public NoLoginListLambda(ArrayList arrayList, LazyListState lazyListState, int itemIndex, int changedFlags) {
        this.items = arrayList;
        this.listState = lazyListState;
        this.itemIndex = itemIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        // The stored flags are passed with bit 0 forced on, e.g. 6 becomes 7. A null changed
        // argument throws.
        NoLoginScreenKt.PreviewSection(this.items, this.listState, this.itemIndex, (Composer) composerObject, h3_2.b(this.changedFlags | 1));

        return q_2.a;
    }
}
