/*
 * Replays a WatchedVideosContent call. The stored paging items, retry callback, item composable,
 * pull-refresh state, refreshing flag, refresh callback and modifier are passed to it with the
 * Composer given at invoke time. The changed constructor argument is not stored, and the int
 * argument of invoke is unboxed but not used.
 */
package net.jalvatec.features.watchedvideos;

import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class WatchedVideosListContent implements Function2 {
    public final LazyPagingItems $lazyPagingItems;
    public final Function0 $onRetry;
    /**
     * A composable function value, handed through unchanged as the third argument of
     * WatchedVideosContent.
     */
    public final Function2 $this_with;
    public final PullRefreshState $pullRefreshState;
    public final boolean $isRefreshing;
    public final Function0 $onRefresh;
    public final Modifier $modifier;

    public WatchedVideosListContent(LazyPagingItems lazyPagingItems, Function0 onRetry, Function2 composeFunction, PullRefreshState pullRefreshState, boolean isRefreshing, Function0 onRefresh, Modifier modifier, int changed) {
        this.$lazyPagingItems = lazyPagingItems;
        this.$onRetry = onRetry;
        this.$this_with = composeFunction;
        this.$pullRefreshState = pullRefreshState;
        this.$isRefreshing = isRefreshing;
        this.$onRefresh = onRefresh;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from updateChangedFlags on a fixed constant, and the trailing argument is
        // 0. Every replay therefore uses the same values however the lambda was created.
        WatchedVideosScreenKt.WatchedVideosContent(
                this.$lazyPagingItems,
                this.$onRetry,
                this.$this_with,
                this.$pullRefreshState,
                this.$isRefreshing,
                this.$onRefresh,
                this.$modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(200713), 0);
        return Unit.INSTANCE;
    }
}
