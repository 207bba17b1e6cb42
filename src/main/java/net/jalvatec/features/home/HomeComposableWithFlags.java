package net.jalvatec.features.home;

import androidx.compose.runtime.h;
import androidx.compose.runtime.h3_2;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.featureflags.FeatureFlagProvider;

/**
 * Re-invokes MyVideosMenuSection with its captured arguments. This includes the feature flag
 * provider, which HomeScreenComposable passes as null.
 */
public final class HomeComposableWithFlags implements ComposeFunction2 {
    public final ZeroArgFunction leadingContent;
    public final ZeroArgFunction trailingContent;
    public final ZeroArgFunction onActionClick;
    public final ZeroArgFunction onSecondaryClick;
    public final AnalyticsTracker analyticsTracker;
    public final FeatureFlagProvider featureFlags;

    public HomeComposableWithFlags(ZeroArgFunction leadingContent, ZeroArgFunction trailingContent, ZeroArgFunction onActionClick, ZeroArgFunction onSecondaryClick, AnalyticsTracker analyticsTracker, FeatureFlagProvider featureFlagProvider, int i) {
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onActionClick = onActionClick;
        this.onSecondaryClick = onSecondaryClick;
        this.analyticsTracker = analyticsTracker;
        this.featureFlags = featureFlagProvider;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        h composer = (h) composerArg;
        ((Integer) changedArg).getClass();
        // The caller's flag value is ignored once the cast has checked its type. The flags passed
        // on always come from the constant 1.
        int flags = h3_2.b(1);
        MyVideosHomeKt.MyVideosMenuSection(this.leadingContent, this.trailingContent, this.onActionClick, this.onSecondaryClick, this.analyticsTracker, this.featureFlags, composer, flags);
        return UnitValue.a;
    }
}
