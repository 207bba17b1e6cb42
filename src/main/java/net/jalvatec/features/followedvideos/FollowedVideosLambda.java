/*
 * Replays one FollowedProgramsScreen call with a stored view model and its retry and click
 * callbacks when invoked with a Composer.
 */
package net.jalvatec.features.followedvideos;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class FollowedVideosLambda implements Function2 {
    public final FollowedVideosViewModel state;
    public final Function0 onRetry;
    public final Function1 onItemClick;

    public FollowedVideosLambda(FollowedVideosViewModel followedVideosViewModel, Function0 zeroArgFunction, Function1 oneArgFunction, int changedFlags) {
        this.state = followedVideosViewModel;
        this.onRetry = zeroArgFunction;
        this.onItemClick = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The view model is passed explicitly with defaults mask 0, so the screen uses the stored
        // one rather than its default. The changed mask is the constant 1 passed through
        // updateChangedFlags.
        FollowedVideosKt.FollowedProgramsScreen(this.state, this.onRetry, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
