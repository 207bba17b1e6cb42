/*
 * When invoked, starts a coroutine in the captured scope that runs actorRouteLoad2 for the
 * captured view model and actor id. It then returns Unit at once, without waiting for the load to
 * finish.
 */
package co.cytadex.product.presentation.fragments.actors;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.jalvatec.kmp.product.presentation.ActorViewModel;


import kotlinx.coroutines.CoroutineScope;

public final class ActorScreenLaunchAction implements Function0 {
    public final CoroutineScope coroutineScope;
    public final ActorViewModel actorsState;
    public final String actorId;

    public ActorScreenLaunchAction(CoroutineScope coroutineScope, ActorViewModel actorsState, String actorId) {
        this.coroutineScope = coroutineScope;
        this.actorsState = actorsState;
        this.actorId = actorId;
    }

    @Override
    public final Object invoke() {
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the body immediately. Each invocation launches its own
        // load job.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> ActorRouteLoad2Kt.actorRouteLoad2(actorsState, actorId, continuation));
        return Unit.INSTANCE;
    }
}
