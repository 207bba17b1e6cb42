/*
 * Replays HomeFeedList with the row list, paging items, list and pull-to-refresh state, ads
 * callbacks and refreshing flag captured at construction. invoke forwards the six values in
 * constructor order, followed by the composer and flags.
 */
package net.jalvatec.features.home.homemain;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.material.pullrefresh.PullRefreshState;



import editorial.adapter.AdsCallbacks;

import kotlinx.collections.immutable.ImmutableList;

public final class HomeScreenPanelLambda implements Function2 {
    /**
     * Despite its name, this field holds the rows list, which goes first to HomeFeedList.
     */
    public final ImmutableList pagerState;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    public final LazyListState listState;
    public final AdsCallbacks scrollState;
    public final PullRefreshState pullRefreshState;
    /**
     * The last captured value in the call, just before the composer.
     */
    public final boolean isRefreshing;

    public HomeScreenPanelLambda(ImmutableList pagerState, androidx.paging.compose.LazyPagingItems pagingItems, LazyListState listState, AdsCallbacks scrollState, PullRefreshState pullRefreshState, boolean isRefreshing, int changed) {
        this.pagerState = pagerState;
        this.pagingItems = pagingItems;
        this.listState = listState;
        this.scrollState = scrollState;
        this.pullRefreshState = pullRefreshState;
        this.isRefreshing = isRefreshing;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are built from the fixed value 32833 every time, so neither changedArg nor any
        // constructor argument affects them.
        int flags = RecomposeScopeImplKt.updateChangedFlags(32833);
        // Unlike the other wrappers here, no trailing argument follows the flags.
        HomeScreenKt.HomeFeedList(this.pagerState, this.pagingItems, this.listState, this.scrollState, this.pullRefreshState, this.isRefreshing, composer, flags);
        return Unit.INSTANCE;
    }
}
