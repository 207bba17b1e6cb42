package net.jalvatec.features.home;

import androidx.compose.runtime.h;
import androidx.compose.runtime.h3_2;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks;

public final class HomeComposableWithIndex implements ComposeFunction2 {
    public final ZeroArgFunction onWatchedClick;
    public final ZeroArgFunction onFavoriteClick;
    public final ZeroArgFunction onUgcClick;
    public final ZeroArgFunction onFollowedClick;
    public final WatchedVideosCallbacks watchedVideosState;
    public final AnalyticsTracker analyticsTracker;
    /**
     * Flags from the original call. They are combined below with the lowest bit, so the re-invoked
     * MyVideosContent keeps them.
     */
    public final int changedFlags;

    public HomeComposableWithIndex(ZeroArgFunction onWatchedClick, ZeroArgFunction onFavoriteClick, ZeroArgFunction onUgcClick, ZeroArgFunction onFollowedClick, WatchedVideosCallbacks watchedVideosCallbacks, AnalyticsTracker analyticsTracker, int changedFlags) {
        this.onWatchedClick = onWatchedClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onUgcClick = onUgcClick;
        this.onFollowedClick = onFollowedClick;
        this.watchedVideosState = watchedVideosCallbacks;
        this.analyticsTracker = analyticsTracker;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        h composer = (h) composerArg;
        ((Integer) changedArg).intValue();
        // Unlike most sibling lambdas, this keeps the captured flags. For example, changedFlags 6
        // becomes 7 before h3_2.b receives it.
        int flags = h3_2.b(this.changedFlags | 1);
        MyVideosHomeKt.MyVideosContent(this.onWatchedClick, this.onFavoriteClick, this.onUgcClick, this.onFollowedClick, this.watchedVideosState, this.analyticsTracker, composer, flags);
        return UnitValue.a;
    }
}
