/*
 * Wraps a LazyPagingItems so that its retry() can be passed wherever a no-argument Function0 is
 * expected.
 */
package com.jalvatec.program.presentation.fragments.program;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Zero-argument callback that calls retry() on lazyItems. Every variant value ends in that same call.
 */
public final class PagingRefreshAction implements Function0 {
    public final int variant;
    public final androidx.paging.compose.LazyPagingItems lazyItems;

    /**
     * The arguments come in the order lazyItems, then variant, which is the reverse of the field
     * order. The variant is kept as given without any range check.
     */
    public PagingRefreshAction(androidx.paging.compose.LazyPagingItems lazyItems, int variant) {
        this.variant = variant;
        this.lazyItems = lazyItems;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.lazyItems.retry();
                return Unit.INSTANCE;
            default:
                this.lazyItems.retry();
                return Unit.INSTANCE;
        }
    }
}
