package net.jalvatec.features.kid.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import dw.p_2;

import app.result2.q_2;

public final class KidsHomeContentLambda implements p_2 {

    public final g_2 modifier;

    public final boolean flag;


    public KidsHomeContentLambda(int flags, g_2 modifier, boolean flag) {
        this.modifier = modifier;
        this.flag = flag;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        // SkeletonHome takes the flags first and the composer before modifier and flag; keep that
        // order when editing this call.
        KidHomeScreen.SkeletonHome(h3_2.b(1), (Composer) composerObject, this.modifier, this.flag);

        return q_2.a;
    }
}
