/*
 * Captures the arguments of an actor route and renders ActorScreenKt.ActorRoute with them each
 * time the composition calls it with a Composer and an Integer. The Integer is only cast, which
 * throws ClassCastException for any other type, and its value is never read. The constructor's
 * changed value is not stored.
 */
package co.cytadex.product.presentation.fragments.actors;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.product.presentation.ActorViewModel;


public final class ActorScreenContent implements Function2 {
    public final String actorId;
    public final ActorViewModel actorsState;
    public final Function0 onBack;
    public final Function1 onAction;
    public final AnalyticsTracker analyticsEvent;

    public ActorScreenContent(String actorId, ActorViewModel actorsState, Function0 onBack, Function1 onAction, AnalyticsTracker analyticsEvent, int changed) {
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
        // Flags come from a fixed literal, so neither o1 nor the constructor's changed value
        // affects what ActorRoute receives. The trailing 0 is passed as given.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ActorScreenKt.ActorRoute(actorId, actorsState, onBack, onAction, analyticsEvent, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
