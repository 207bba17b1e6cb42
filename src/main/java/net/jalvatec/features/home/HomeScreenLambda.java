package net.jalvatec.features.home;

import androidx.compose.runtime.h;
import androidx.compose.runtime.h3_2;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

/**
 * Re-invokes DownloadsSection with the captured click callbacks, item click handler, retry action,
 * tracker and modifier.
 */
public final class HomeScreenLambda implements ComposeFunction2 {
    public final ZeroArgFunction onWatchedClick;
    public final ZeroArgFunction onFavoriteClick;
    public final ZeroArgFunction onUgcClick;
    public final ZeroArgFunction onFollowedClick;
    public final OneArgFunction itemClickHandler;
    public final ZeroArgFunction onRetry;
    public final AnalyticsTracker analyticsTracker;
    public final androidx.compose.ui.g_2 modifier;
    public final int changedFlags;

    public HomeScreenLambda(ZeroArgFunction onWatchedClick, ZeroArgFunction onFavoriteClick, ZeroArgFunction onUgcClick, ZeroArgFunction onFollowedClick, OneArgFunction itemClickHandler, ZeroArgFunction onRetry, AnalyticsTracker analyticsTracker, androidx.compose.ui.g_2 modifier, int changedFlags) {
        this.onWatchedClick = onWatchedClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onUgcClick = onUgcClick;
        this.onFollowedClick = onFollowedClick;
        this.itemClickHandler = itemClickHandler;
        this.onRetry = onRetry;
        this.analyticsTracker = analyticsTracker;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        h composer = (h) composerArg;
        ((Integer) changedArg).getClass();
        // The captured flags are kept with the lowest bit set, so changedFlags 0 becomes 1 and 4
        // becomes 5. The caller's own flag argument is ignored beyond the type cast.
        int flags = h3_2.b(this.changedFlags | 1);
        MyVideosHomeKt.DownloadsSection(this.onWatchedClick, this.onFavoriteClick, this.onUgcClick, this.onFollowedClick, this.itemClickHandler, this.onRetry, this.analyticsTracker, this.modifier, composer, flags);
        return UnitValue.a;
    }
}
