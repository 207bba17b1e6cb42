package co.cytadex.product.presentation.fragments.actors;

import androidx.compose.foundation.lazy.layout.f1_2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.jalvatec.kmp.product.presentation.ProductDetailViewModel;


import kotlinx.coroutines.b0_2;

/**
 * Starts the ActorRoute block for actorId in the given coroutine scope.
 */
public final class ActorScreenLaunchAction implements Function0 {
    public final b0_2 coroutineScope;
    public final ProductDetailViewModel actorsState;
    public final String actorId;

    public ActorScreenLaunchAction(b0_2 coroutineScope, ProductDetailViewModel actorsState, String actorId) {
        this.coroutineScope = coroutineScope;
        this.actorsState = actorsState;
        this.actorId = actorId;
    }

    @Override
    public final Object invoke() {
        // A new block is built from actorsState and actorId on every invoke, so nothing is shared
        // between calls.
        ActorScreenKt$ActorRoute$2$1$1 launchBlock = new ActorScreenKt$ActorRoute$2$1$1(actorsState, actorId, null);
        f1_2.r(coroutineScope, null, null, launchBlock, 3);
        return Unit.INSTANCE;
    }
}
