/*
 * Renders MyVideosMenuSection as a Compose lambda that can be skipped when its input has not
 * changed, passing the captured callbacks and tracker but no feature-flag provider.
 */
package net.jalvatec.features.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;


import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

public final class HomeScreenComposable implements Function2 {
    public final Function0 onWatchedClick;
    public final Function0 onFavoriteClick;
    public final Function0 onUgcClick;
    public final Function0 onFollowedClick;
    public final AnalyticsTracker analyticsTracker;

    public HomeScreenComposable(Function0 onWatchedClick, Function0 onFavoriteClick, Function0 onUgcClick, Function0 onFollowedClick, AnalyticsTracker analyticsTracker) {
        this.onWatchedClick = onWatchedClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onUgcClick = onUgcClick;
        this.onFollowedClick = onFollowedClick;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A null or non-Integer argument throws here, before any composition work.
        int changed = (Integer) changedArg;
        // Skips the content when nothing changed since the last composition
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // For example, changed 2 while the composer is skipping takes the else branch. Changed
            // 3, or any value whose low two bits are not 2, always composes. The four callbacks
            // fill the positions HomeComposableWithFlags gives leadingContent, trailingContent,
            // onActionClick and onSecondaryClick, null fills the feature-flag slot, and the final
            // 0 and 32 are fixed.
            MyVideosHomeKt.MyVideosMenuSection(this.onWatchedClick, this.onFavoriteClick, this.onUgcClick, this.onFollowedClick, this.analyticsTracker, null, composer, 0, 32);
        } else {
            // Tells the composer to keep the content already emitted for this group instead of
            // recomposing it.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
