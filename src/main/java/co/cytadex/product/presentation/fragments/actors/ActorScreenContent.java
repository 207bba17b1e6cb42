package co.cytadex.product.presentation.fragments.actors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.product.presentation.ProductDetailViewModel;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

/**
 * Re-enters ActorRoute with the captured arguments. The constructor's changed value is not stored.
 */
public final class ActorScreenContent implements ComposeFunction2 {
    public final String actorId;
    public final ProductDetailViewModel actorsState;
    public final ZeroArgFunction onBack;
    public final OneArgFunction onAction;
    public final AnalyticsTracker analyticsEvent;

    public ActorScreenContent(String actorId, ProductDetailViewModel actorsState, ZeroArgFunction onBack, OneArgFunction onAction, AnalyticsTracker analyticsEvent, int changed) {
        this.actorId = actorId;
        this.actorsState = actorsState;
        this.onBack = onBack;
        this.onAction = onAction;
        this.analyticsEvent = analyticsEvent;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The flags passed on always come from the fixed 1, whatever value the caller supplied.
        int changed = h3_2.b(1);
        // A null or non-Integer second argument fails on the line above, before ActorRoute runs.
        ActorScreenKt.ActorRoute(actorId, actorsState, onBack, onAction, analyticsEvent, composer, changed);
        return UnitValue.INSTANCE;
    }
}
