/*
 * Stores the arguments for one of two composable calls and replays that call when Compose invokes
 * it with a Composer and an int. The constructor chosen decides the target. The list-based
 * constructor sets mode 0, and invoke then calls b1_2.INSTANCE.WatchedVideosRow. The view-model
 * constructor sets mode 1, and invoke then calls UGCVideosScreenKt.UGCVideosRoute. The captured
 * values sit in untyped fields and are cast back inside invoke, so each constructor must keep
 * storing exactly the types its branch casts to.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

import com.google.android.gms.internal.measurement.b1_2;

public final class AnalyticsComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Only the constructors assign this, to 0 or 1, and invoke sends any value other than 0 to the
     * UGCVideosRoute branch.
     */
    public final int mode;
    public final Object first;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Object second;
    public final Object third;

    public AnalyticsComposable(kotlinx.collections.immutable.ImmutableList first, String second,
                               kotlin.jvm.functions.Function0 onClick, editorial.adapter.AdsCallbacks third, int changed) {
        this.mode = 0;
        this.first = first;
        this.second = second;
        this.onClick = onClick;
        this.third = third;
    }

    public AnalyticsComposable(net.jalvatec.features.ugcvideos.UGCVideosViewModel first,
                               kotlin.jvm.functions.Function0 onClick,
                               net.jalvatec.features.ugcvideos.TextSubmitListener second,
                               com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker third, int changed) {
        this.mode = 1;
        this.first = first;
        this.onClick = onClick;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        switch (mode) {
            case 0: {
                kotlinx.collections.immutable.ImmutableList first = (kotlinx.collections.immutable.ImmutableList) this.first;
                String second = (String) this.second;
                editorial.adapter.AdsCallbacks third = (editorial.adapter.AdsCallbacks) this.third;
                // The Composer cast below fails with ClassCastException if Compose passes anything
                // else. The int argument is unboxed and then not used, so a null there throws
                // NullPointerException.
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                ((Integer) o1).intValue();
                int changed = 385;
                // This branch feeds the fixed mask 385 through updateChangedFlags, while the other
                // branch feeds a bare 1. Neither mask depends on any captured value.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
                b1_2.INSTANCE.WatchedVideosRow(first, second, this.onClick, third, composer1, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                net.jalvatec.features.ugcvideos.UGCVideosViewModel first = (net.jalvatec.features.ugcvideos.UGCVideosViewModel) this.first;
                net.jalvatec.features.ugcvideos.TextSubmitListener second = (net.jalvatec.features.ugcvideos.TextSubmitListener) this.second;
                com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker third = (com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker) this.third;
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                ((Integer) o1).intValue();
                int changed = 1;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
                // The trailing 0 is UGCVideosRoute's last int argument and follows the flags. The
                // view-model, click handler, listener and tracker go in that order.
                net.jalvatec.features.ugcvideos.UGCVideosScreenKt.UGCVideosRoute(first, this.onClick, second, third, composer1, updatedFlags, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
