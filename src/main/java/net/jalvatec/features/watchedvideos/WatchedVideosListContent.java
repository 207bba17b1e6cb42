package net.jalvatec.features.watchedvideos;

import androidx.compose.material.pullrefresh.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;
import androidx.paging.compose.b_2;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

/**
 * Holds every argument of WatchedVideosContent so the same call can be repeated later with
 * identical inputs.
 */
public final class WatchedVideosListContent implements ComposeFunction2 {
    public final b_2 $lazyPagingItems;
    public final ZeroArgFunction $onRetry;
    public final ComposeFunction2 $this_with;
    public final k_2 $pullRefreshState;
    public final boolean $isRefreshing;
    public final ZeroArgFunction $onRefresh;
    public final g_2 $modifier;

    public WatchedVideosListContent(b_2 lazyPagingItems, ZeroArgFunction zeroArgFunction, ComposeFunction2 composeFunction, k_2 pullRefreshState, boolean z, ZeroArgFunction zeroArgFunction2, g_2 modifier, int i) {
        this.$lazyPagingItems = lazyPagingItems;
        this.$onRetry = zeroArgFunction;
        this.$this_with = composeFunction;
        this.$pullRefreshState = pullRefreshState;
        this.$isRefreshing = z;
        this.$onRefresh = zeroArgFunction2;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag argument is the fixed constant 200713 on every call. It does not depend on any
        // value given to the constructor.
        WatchedVideosScreenKt.WatchedVideosContent(
                this.$lazyPagingItems,
                this.$onRetry,
                this.$this_with,
                this.$pullRefreshState,
                this.$isRefreshing,
                this.$onRefresh,
                this.$modifier,
                composer,
                h3_2.b(200713));
        return UnitValue.INSTANCE;
    }
}
