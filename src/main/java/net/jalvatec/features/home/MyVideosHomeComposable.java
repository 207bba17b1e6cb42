package net.jalvatec.features.home;

import androidx.compose.runtime.h;
import androidx.compose.runtime.h3_2;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks;

/**
 * Re-invokes MyVideosHomeScreen with the view model, callbacks and tracker captured at
 * construction.
 */
public final class MyVideosHomeComposable implements ComposeFunction2 {
    public final MyVideosHomeViewModel viewModel;
    /**
     * Despite its name, this field holds the WatchedVideosCallbacks constructor argument.
     */
    public final WatchedVideosCallbacks watchedVideosState;
    public final ZeroArgFunction onWatchedVideosClick;
    public final ZeroArgFunction onFavoriteVideosClick;
    public final ZeroArgFunction onUgcVideosClick;
    public final ZeroArgFunction onFollowedVideosClick;
    public final ZeroArgFunction onBackClick;
    public final AnalyticsTracker analyticsTracker;

    public MyVideosHomeComposable(MyVideosHomeViewModel myVideosHomeViewModel, WatchedVideosCallbacks watchedVideosCallbacks, ZeroArgFunction onWatchedVideosClick, ZeroArgFunction onFavoriteVideosClick, ZeroArgFunction onUgcVideosClick, ZeroArgFunction onFollowedVideosClick, ZeroArgFunction onBackClick, AnalyticsTracker analyticsTracker, int i) {
        this.viewModel = myVideosHomeViewModel;
        this.watchedVideosState = watchedVideosCallbacks;
        this.onWatchedVideosClick = onWatchedVideosClick;
        this.onFavoriteVideosClick = onFavoriteVideosClick;
        this.onUgcVideosClick = onUgcVideosClick;
        this.onFollowedVideosClick = onFollowedVideosClick;
        this.onBackClick = onBackClick;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        h composer = (h) composerArg;
        ((Integer) changedArg).getClass();
        // The caller's flag argument is only cast, so null or a non-Integer throws. Its value is
        // otherwise ignored, and the flags passed on always come from the constant 1.
        int flags = h3_2.b(1);
        MyVideosHomeKt.MyVideosHomeScreen(this.viewModel, this.watchedVideosState, this.onWatchedVideosClick, this.onFavoriteVideosClick, this.onUgcVideosClick, this.onFollowedVideosClick, this.onBackClick, this.analyticsTracker, composer, flags);
        return UnitValue.a;
    }
}
