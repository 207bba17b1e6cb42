package net.jalvatec.features.home;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import androidx.compose.runtime.h;

import app.result2.UnitValue;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

/**
 * Draws MyVideosMenuSection without a feature flag provider.
 */
public final class HomeScreenComposable implements ComposeFunction2 {
    public final ZeroArgFunction onWatchedClick;
    public final ZeroArgFunction onFavoriteClick;
    public final ZeroArgFunction onUgcClick;
    public final ZeroArgFunction onFollowedClick;
    public final AnalyticsTracker analyticsTracker;

    public HomeScreenComposable(ZeroArgFunction onWatchedClick, ZeroArgFunction onFavoriteClick, ZeroArgFunction onUgcClick, ZeroArgFunction onFollowedClick, AnalyticsTracker analyticsTracker) {
        this.onWatchedClick = onWatchedClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onUgcClick = onUgcClick;
        this.onFollowedClick = onFollowedClick;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        h composer = (h) composerArg;
        int changed = (Integer) changedArg;
        // Skips the content when nothing changed since the last composition
        if (composer.o(changed & 1, (changed & 3) != 2)) {
            // Passes null for the feature flags and 0 as the flag value, whatever changed held.
            MyVideosHomeKt.MyVideosMenuSection(this.onWatchedClick, this.onFavoriteClick, this.onUgcClick, this.onFollowedClick, this.analyticsTracker, null, composer, 0);
        } else {
            composer.B();
        }
        return UnitValue.a;
    }
}
