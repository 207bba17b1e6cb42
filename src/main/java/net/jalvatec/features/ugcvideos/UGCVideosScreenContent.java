/*
 * Captures every argument of one UgcVideosScreen call so the call can be repeated with a given
 * Composer. Invoking it forwards the stored view state, retry, video-click and refresh callbacks,
 * pull-refresh state and refreshing flag unchanged. It also passes the stored change flags with
 * the lowest bit set.
 */
package net.jalvatec.features.ugcvideos;

import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class UGCVideosScreenContent implements Function2 {
    public final UGCVideosViewState $viewState;
    public final Function0 $onRetry;
    public final Function1 $onVideoClick;
    public final Function0 $onRefresh;
    public final PullRefreshState $pullRefreshState;
    public final boolean $isRefreshing;
    /**
     * Change flags from the original call; they are read again on each invoke.
     */
    public final int $$changed;

    public UGCVideosScreenContent(UGCVideosViewState uGCVideosViewState, Function0 onRetry, Function1 onVideoClick, Function0 onRefresh, PullRefreshState pullRefreshState, boolean isRefreshing, int changed) {
        this.$viewState = uGCVideosViewState;
        this.$onRetry = onRetry;
        this.$onVideoClick = onVideoClick;
        this.$onRefresh = onRefresh;
        this.$pullRefreshState = pullRefreshState;
        this.$isRefreshing = isRefreshing;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing with 1 sets the lowest bit whatever $$changed held. For example, a stored 6
        // reaches updateChangedFlags as 7, and a stored 7 stays 7.
        UGCVideosScreenKt.UgcVideosScreen(this.$viewState, this.$onRetry, this.$onVideoClick, this.$onRefresh, this.$pullRefreshState, this.$isRefreshing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
