/*
 * Holds the home state, title, paging items, list and pull-to-refresh state, an ads callback
 * object, two booleans and three click callbacks, so that HomeScreenContent can be called again
 * with exactly those values. invoke reuses the changedFlags given at construction, sets bit 0, and
 * appends a fixed 0 after the composer and flags. Fields are passed in the same order the
 * constructor receives them.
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
 * Re-invokes HomeScreenContent with the same state HomeMainScreenLambda captures, plus onBackClick.
 */
public final class HomeMainScreenContentLambda implements Function2 {
    public final HomeViewState editorialState;
    public final String title;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    public final LazyListState listState;
    /**
     * Named like a scroll state but typed and filled as the AdsCallbacks argument. It goes fifth
     * to HomeScreenContent.
     */
    public final AdsCallbacks scrollState;
    public final PullRefreshState pullRefreshState;
    public final boolean isRefreshing;
    public final boolean showEmpty;
    public final Function0 onItemClick;
    public final Function0 onRetry;
    public final Function0 onBackClick;
    /**
     * The captured flags, not the per-call changedArg, drive the flags of each re-run.
     */
    public final int changedFlags;

    public HomeMainScreenContentLambda(HomeViewState editorialHomeState, String title, androidx.paging.compose.LazyPagingItems pagingItems, LazyListState lazyListState, AdsCallbacks adsCallbacks, PullRefreshState pullRefreshState, boolean isRefreshing, boolean showEmpty, Function0 onItemClick, Function0 onRetry, Function0 onBackClick, int changedFlags) {
        this.editorialState = editorialHomeState;
        this.title = title;
        this.pagingItems = pagingItems;
        this.listState = lazyListState;
        this.scrollState = adsCallbacks;
        this.pullRefreshState = pullRefreshState;
        this.isRefreshing = isRefreshing;
        this.showEmpty = showEmpty;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.onBackClick = onBackClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, changedFlags 0 becomes 1, and 9 stays 9 because bit 0 is already set.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Here listState comes before the AdsCallbacks, and isRefreshing comes after
        // pullRefreshState, which differs from the order HandleOnSuccessViewState takes.
        HomeScreenKt.HomeScreenContent(this.editorialState, this.title, this.pagingItems, this.listState, this.scrollState, this.pullRefreshState, this.isRefreshing, this.showEmpty, this.onItemClick, this.onRetry, this.onBackClick, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
