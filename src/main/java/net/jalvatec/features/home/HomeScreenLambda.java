/*
 * Captures everything needed to re-run DownloadsSection: four list callbacks, a one-argument
 * item-click handler, a retry callback, the analytics tracker and a modifier. Each invoke forwards
 * those eight captured values in constructor order. They are followed by the composer, flags
 * derived from the stored changedFlags, and a fixed trailing 0.
 */
package net.jalvatec.features.home;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

public final class HomeScreenLambda implements Function2 {
    public final Function0 onWatchedClick;
    public final Function0 onFavoriteClick;
    public final Function0 onUgcClick;
    public final Function0 onFollowedClick;
    /**
     * The only captured callback that takes an argument. It is forwarded as-is, fifth in the call.
     */
    public final Function1 itemClickHandler;
    public final Function0 onRetry;
    public final AnalyticsTracker analyticsTracker;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Stored so every invoke rebuilds its flags from the same base. changedArg is cast but never
     * read.
     */
    public final int changedFlags;

    public HomeScreenLambda(Function0 onWatchedClick, Function0 onFavoriteClick, Function0 onUgcClick, Function0 onFollowedClick, Function1 itemClickHandler, Function0 onRetry, AnalyticsTracker analyticsTracker, androidx.compose.ui.Modifier modifier, int changedFlags) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 means a stored changedFlags of 0 still reaches updateChangedFlags as 1,
        // and 4 as 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MyVideosHomeKt.DownloadsSection(this.onWatchedClick, this.onFavoriteClick, this.onUgcClick, this.onFollowedClick, this.itemClickHandler, this.onRetry, this.analyticsTracker, this.modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
