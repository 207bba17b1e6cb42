/*
 * Wraps a call to MyVideosContent as a Compose function of (Composer, changed), capturing the four
 * list-click callbacks, the watched-videos callbacks and the analytics tracker. Unlike the
 * flag-based wrapper, it keeps a changedFlags value from construction and derives the flags for
 * each re-run from it.
 */
package net.jalvatec.features.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks;

public final class HomeComposableWithIndex implements Function2 {
    public final Function0 onWatchedClick;
    public final Function0 onFavoriteClick;
    public final Function0 onUgcClick;
    public final Function0 onFollowedClick;
    public final WatchedVideosCallbacks watchedVideosState;
    public final AnalyticsTracker analyticsTracker;
    /**
     * Kept so each invoke can rebuild the same flags. The incoming changedArg is only unboxed and
     * never used.
     */
    public final int changedFlags;

    public HomeComposableWithIndex(Function0 onWatchedClick, Function0 onFavoriteClick, Function0 onUgcClick, Function0 onFollowedClick, WatchedVideosCallbacks watchedVideosCallbacks, AnalyticsTracker analyticsTracker, int changedFlags) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is always set on top of the stored flags: for example changedFlags 6 becomes 7
        // before updateChangedFlags sees it, and 7 stays 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // MyVideosContent receives the six captured values in constructor order, then the composer
        // and flags, with no trailing argument.
        MyVideosHomeKt.MyVideosContent(this.onWatchedClick, this.onFavoriteClick, this.onUgcClick, this.onFollowedClick, this.watchedVideosState, this.analyticsTracker, composer, flags);
        return Unit.INSTANCE;
    }
}
