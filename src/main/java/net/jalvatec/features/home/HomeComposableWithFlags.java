/*
 * Wraps one call to MyVideosMenuSection as a Compose function of (Composer, changed), so the
 * section can be re-run with the same captured callbacks, analytics tracker and feature-flag
 * provider. The constructor only stores the six references. invoke unpacks the Composer, computes
 * fresh flags and forwards everything in constructor order.
 */
package net.jalvatec.features.home;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.featureflags.FeatureFlagProvider;

public final class HomeComposableWithFlags implements Function2 {
    public final Function0 leadingContent;
    public final Function0 trailingContent;
    public final Function0 onActionClick;
    public final Function0 onSecondaryClick;
    public final AnalyticsTracker analyticsTracker;
    public final FeatureFlagProvider featureFlags;

    public HomeComposableWithFlags(Function0 leadingContent, Function0 trailingContent, Function0 onActionClick, Function0 onSecondaryClick, AnalyticsTracker analyticsTracker, FeatureFlagProvider featureFlagProvider, int changed) {
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onActionClick = onActionClick;
        this.onSecondaryClick = onSecondaryClick;
        this.analyticsTracker = analyticsTracker;
        this.featureFlags = featureFlagProvider;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the constant 1, not from changedArg, so every re-run passes the same
        // value whatever the caller reports. The line above only casts changedArg, so a null or
        // non-Integer argument throws before this point.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // After the six captured values come the composer, the flags and a trailing 0 that is the
        // same on every call.
        MyVideosHomeKt.MyVideosMenuSection(this.leadingContent, this.trailingContent, this.onActionClick, this.onSecondaryClick, this.analyticsTracker, this.featureFlags, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
