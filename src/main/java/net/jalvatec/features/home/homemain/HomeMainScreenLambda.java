/*
 * Stores the arguments of a successful home-screen render and replays them through
 * HandleOnSuccessViewState each time it is invoked as a Compose function of (Composer, changed).
 * The changed argument is unboxed but ignored. The forwarded flags come from the changedFlags
 * captured at construction, with bit 0 set. Fields are passed in constructor order, ending with
 * the composer and flags and no trailing argument.
 */
package net.jalvatec.features.home.homemain;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.material.pullrefresh.PullRefreshState;



import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewState;

import editorial.adapter.AdsCallbacks;

/**
 * Re-invokes HandleOnSuccessViewState with the home state, paging items, list and refresh state captured
 * at construction.
 */
public final class HomeMainScreenLambda implements Function2 {
    public final HomeViewState editorialState;
    public final String title;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    /**
     * Despite its name, this field holds the AdsCallbacks constructor argument, which is passed
     * fourth to HandleOnSuccessViewState.
     */
    public final AdsCallbacks scrollState;
    public final boolean isRefreshing;
    public final LazyListState listState;
    public final PullRefreshState pullRefreshState;
    public final boolean showEmpty;
    public final Function0 onItemClick;
    public final Function0 onRetry;
    /**
     * Supplied by the creator and reused unchanged for every invoke.
     */
    public final int changedFlags;

    public HomeMainScreenLambda(HomeViewState editorialHomeState, String title, androidx.paging.compose.LazyPagingItems pagingItems, AdsCallbacks adsCallbacks, boolean isRefreshing, LazyListState lazyListState, PullRefreshState pullRefreshState, boolean showEmpty, Function0 onItemClick, Function0 onRetry, int changedFlags) {
        this.editorialState = editorialHomeState;
        this.title = title;
        this.pagingItems = pagingItems;
        this.scrollState = adsCallbacks;
        this.isRefreshing = isRefreshing;
        this.listState = lazyListState;
        this.pullRefreshState = pullRefreshState;
        this.showEmpty = showEmpty;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // With changedFlags 2 the value handed to updateChangedFlags is 3. With 3 it is still 3.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Twelve arguments: ten captured values, the composer and the flags.
        HomeScreenKt.HandleOnSuccessViewState(this.editorialState, this.title, this.pagingItems, this.scrollState, this.isRefreshing, this.listState, this.pullRefreshState, this.showEmpty, this.onItemClick, this.onRetry, composer, flags);
        return Unit.INSTANCE;
    }
}
