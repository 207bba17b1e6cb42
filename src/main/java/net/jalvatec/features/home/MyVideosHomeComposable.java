/*
 * Re-runs MyVideosHomeScreen with a view model, the watched-videos callbacks, five navigation
 * callbacks and the analytics tracker, all fixed at construction. invoke ignores the numeric
 * changed argument apart from casting it, always computes flags from the constant 1 and passes a
 * trailing 0. MyVideosScreenComposable calls the same screen but with null for both the view model
 * and the tracker.
 */
package net.jalvatec.features.home;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks;

public final class MyVideosHomeComposable implements Function2 {
    /**
     * Passed first to MyVideosHomeScreen, the position MyVideosScreenComposable fills with null.
     */
    public final MyVideosHomeViewModel viewModel;
    public final WatchedVideosCallbacks watchedVideosState;
    public final Function0 onWatchedVideosClick;
    public final Function0 onFavoriteVideosClick;
    public final Function0 onUgcVideosClick;
    public final Function0 onFollowedVideosClick;
    public final Function0 onBackClick;
    /**
     * Passed eighth, the position MyVideosScreenComposable also fills with null.
     */
    public final AnalyticsTracker analyticsTracker;

    public MyVideosHomeComposable(MyVideosHomeViewModel myVideosHomeViewModel, WatchedVideosCallbacks watchedVideosCallbacks, Function0 onWatchedVideosClick, Function0 onFavoriteVideosClick, Function0 onUgcVideosClick, Function0 onFollowedVideosClick, Function0 onBackClick, AnalyticsTracker analyticsTracker, int changed) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Because of the constant 1, the incoming changed value never influences these flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order matches the constructor, with the composer, flags and 0 appended at the
        // end.
        MyVideosHomeKt.MyVideosHomeScreen(this.viewModel, this.watchedVideosState, this.onWatchedVideosClick, this.onFavoriteVideosClick, this.onUgcVideosClick, this.onFollowedVideosClick, this.onBackClick, this.analyticsTracker, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
