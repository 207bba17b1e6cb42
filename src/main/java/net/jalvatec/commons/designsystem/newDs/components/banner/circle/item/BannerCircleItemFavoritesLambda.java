/*
 * Dispatches on a stored variant to rerun either BannerCircleKt.BannerCircle or
 * FavoriteVideosScreenKt.FavoriteVideosScreen with values captured at construction, passing the
 * Composer given to invoke. The three Object fields are reused by both targets and cast back in
 * invoke, so the casts succeed only while the field contents match the variant the constructor
 * set. Both branches forward flags of 1 and a trailing 0, whatever changed value the constructors
 * received.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.circle.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;


import net.jalvatec.features.favoritevideos.FavoriteVideosScreenKt;
import net.jalvatec.features.favoritevideos.FavoriteVideosViewModel;

/**
 * Serves two restart targets. Each constructor fixes variant and fills the Object fields with that
 * variant's types: a title, subtitle and Modifier for 0, and a Function2,
 * FavoriteVideosViewModel and AnalyticsTracker otherwise.
 */
public final class BannerCircleItemFavoritesLambda implements Function2 {
    // 0: banner circle, otherwise: favorite videos screen
    public final int variant;
    public final Object titleOrContent;
    /**
     * Shared by both variants: it is passed to BannerCircle in variant 0 and to
     * FavoriteVideosScreen otherwise.
     */
    public final Function0 action;
    public final Object subtitleOrViewModel;
    public final Object modifierOrAnalytics;

    /**
     * Sets variant 1, so invoke takes the default branch; the changed argument is not kept.
     */
    public BannerCircleItemFavoritesLambda(Function2 firstPartBuilder, FavoriteVideosViewModel viewModel, Function0 action, AnalyticsTracker analytics, int changed) {
        this.variant = 1;
        this.titleOrContent = firstPartBuilder;
        this.subtitleOrViewModel = viewModel;
        this.action = action;
        this.modifierOrAnalytics = analytics;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the two constructors assign variant, giving 0 or 1; any value other than 0 falls to
        // default.
        switch (this.variant) {
            case 0:
                String title = (String) this.titleOrContent;
                Modifier modifier = (Modifier) this.modifierOrAnalytics;
                String subtitle = (String) this.subtitleOrViewModel;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Crop scaling is fixed here rather than captured, and the trailing 0 is passed as
                // the defaults mask.
                BannerCircleKt.BannerCircle(title, modifier, subtitle, ContentScale.Companion.getCrop(), this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
            default:
                Function2 firstPartBuilder = (Function2) this.titleOrContent;
                FavoriteVideosViewModel viewModel = (FavoriteVideosViewModel) this.subtitleOrViewModel;
                AnalyticsTracker analytics = (AnalyticsTracker) this.modifierOrAnalytics;
                // Modifier.Companion, the empty modifier, is supplied below in place of a captured
                // one.
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The screen takes its analytics from Koin.
                FavoriteVideosScreenKt.FavoriteVideosScreen(firstPartBuilder, Modifier.Companion, this.action, viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 0 for the banner branch; like the other constructor, it discards changed.
     */
    public BannerCircleItemFavoritesLambda(int changed, Modifier modifier, Function0 action, String title, String subtitle) {
        this.variant = 0;
        this.titleOrContent = title;
        this.modifierOrAnalytics = modifier;
        this.subtitleOrViewModel = subtitle;
        this.action = action;
    }
}
