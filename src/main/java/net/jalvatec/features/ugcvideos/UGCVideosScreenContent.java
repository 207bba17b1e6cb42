package net.jalvatec.features.ugcvideos;

import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



/**
 * Holds every argument of UgcVideosScreen so the same call can be repeated later with identical
 * inputs.
 */
public final class UGCVideosScreenContent implements Function2 {
    public final UGCVideosViewState $viewState;
    public final Function0 $onRetry;
    public final Function1 $onVideoClick;
    public final Function0 $onRefresh;
    public final PullRefreshState $pullRefreshState;
    public final boolean $isRefreshing;
    public final int $$changed;

    public UGCVideosScreenContent(UGCVideosViewState uGCVideosViewState, Function0 zeroArgFunction, Function1 oneArgFunction, Function0 zeroArgFunction2, PullRefreshState pullRefreshState, boolean z, int i) {
        this.$viewState = uGCVideosViewState;
        this.$onRetry = zeroArgFunction;
        this.$onVideoClick = oneArgFunction;
        this.$onRefresh = zeroArgFunction2;
        this.$pullRefreshState = pullRefreshState;
        this.$isRefreshing = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags are passed on with the lowest bit forced on. For example, 4 becomes 5
        // and 5 stays 5.
        UGCVideosScreenKt.UgcVideosScreen(this.$viewState, this.$onRetry, this.$onVideoClick, this.$onRefresh, this.$pullRefreshState, this.$isRefreshing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
