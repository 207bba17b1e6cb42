/*
 * Wraps four composable arguments in a Function2 that calls one of three screen composables when
 * invoked with a Composer. Kind 0 shows profile content, kind 1 the watched-videos route, and any
 * other kind the video info block. The five-argument constructor always picks kind 1. No changed
 * mask is kept, so every branch passes updateChangedFlags(1) whatever the construction call was.
 */
package app.compose.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import co.cytadex.general.utils.CommunicationInfoProvider;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import app.herosection.VideoInfoKt;

import profile.ProfileState;

import net.jalvatec.features.watchedvideos.WatchedVideosScreenKt;

public final class ComposeLambdaWrapper implements Function2 {
    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public final Object arg4;

    public final int kind;

    /**
     * Parameters arrive as arg1, arg4, arg2, arg3, which is the order ProfileContent and VideoInfo
     * consume them. For example, the default branch takes a title, subtitle, Integer and Modifier.
     */
    public ComposeLambdaWrapper(Object arg1, Object arg4, Object arg2, Object arg3, int trailingMask, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Typed entry point for the watched-videos route. Fields are set in the order
     * WatchedVideosRoute takes them, and kind is fixed at 1.
     */
    public ComposeLambdaWrapper(Function2 onBack,
                                WatchedVideosViewModel viewModel,
                                Function0 screenLog,
                                AnalyticsTracker analytics,
                                int trailingMask) {
        super();
        this.kind = 1;
        this.arg1 = onBack;
        this.arg2 = viewModel;
        this.arg3 = screenLog;
        this.arg4 = analytics;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            default: {
                final var title = (String) arg1;
                final var subtitle = (String) arg4;
                VideoInfoKt.VideoInfo(title, subtitle, (Integer) arg2, (Modifier) arg3, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                final var onBack = (Function2) arg1;
                WatchedVideosScreenKt.WatchedVideosRoute(onBack, (WatchedVideosViewModel) arg2, (Function0) arg3, (AnalyticsTracker) arg4, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 0: {
                // Here arg4 holds the analytics tracker, placed second in the call, because the
                // first constructor stores its second parameter in arg4.
                final var state = (ProfileState) arg1;
                final var analytics = (AnalyticsTracker) arg4;
                ProfileSectionsKt.ProfileContent(state, analytics, (CommunicationInfoProvider) arg2, (Function1) arg3, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
