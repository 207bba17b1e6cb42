package net.jalvatec.features.followedvideos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

public final class FollowedVideosLambda implements ComposeFunction2 {
    public final FollowedVideosViewModel state;
    public final ZeroArgFunction onRetry;
    public final OneArgFunction onItemClick;

    public FollowedVideosLambda(FollowedVideosViewModel followedVideosViewModel, ZeroArgFunction zeroArgFunction, OneArgFunction oneArgFunction, int changedFlags) {
        this.state = followedVideosViewModel;
        this.onRetry = zeroArgFunction;
        this.onItemClick = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only unboxed. A null or non-Integer value throws.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag input is the constant 1. state, onRetry and onItemClick go in as the first
        // three arguments, in that order.
        FollowedVideosKt.FollowedProgramsScreen((FollowedVideosViewModel) this.state, (ZeroArgFunction) this.onRetry, (OneArgFunction) this.onItemClick, composer, h3_2.b(1));
        return UnitValue.INSTANCE;
    }
}
