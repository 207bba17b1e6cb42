package com.jalvatec.program.presentation.fragments.program;

import functions.ZeroArgFunction;
import app.result2.UnitValue;

/**
 * Zero-argument callback that calls f() on lazyItems. Every variant value ends in that same call.
 */
public final class PagingRefreshAction implements ZeroArgFunction {
    public final int variant;
    public final androidx.paging.compose.b_2 lazyItems;

    public PagingRefreshAction(androidx.paging.compose.b_2 lazyItems, int variant) {
        this.variant = variant;
        this.lazyItems = lazyItems;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.lazyItems.f();
                return UnitValue.INSTANCE;
            default:
                this.lazyItems.f();
                return UnitValue.INSTANCE;
        }
    }
}
