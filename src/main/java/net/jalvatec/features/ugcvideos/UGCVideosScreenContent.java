package net.jalvatec.features.ugcvideos;

import androidx.compose.material.pullrefresh.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

/**
 * Holds every argument of UgcVideosScreen so the same call can be repeated later with identical
 * inputs.
 */
public final class UGCVideosScreenContent implements ComposeFunction2 {
    public final UGCVideosViewState $viewState;
    public final ZeroArgFunction $onRetry;
    public final OneArgFunction $onVideoClick;
    public final ZeroArgFunction $onRefresh;
    public final k_2 $pullRefreshState;
    public final boolean $isRefreshing;
    public final int $$changed;

    public UGCVideosScreenContent(UGCVideosViewState uGCVideosViewState, ZeroArgFunction zeroArgFunction, OneArgFunction oneArgFunction, ZeroArgFunction zeroArgFunction2, k_2 pullRefreshState, boolean z, int i) {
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
        UGCVideosScreenKt.UgcVideosScreen(this.$viewState, this.$onRetry, this.$onVideoClick, this.$onRefresh, this.$pullRefreshState, this.$isRefreshing, composer, h3_2.b(this.$$changed | 1));
        return UnitValue.INSTANCE;
    }
}
