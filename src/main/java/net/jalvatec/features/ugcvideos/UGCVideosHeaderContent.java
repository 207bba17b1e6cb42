package net.jalvatec.features.ugcvideos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import app.myvideos.model.UserUgc;

import app.result2.UnitValue;

/**
 * Repeats UgcVideoItem for one UserUgc with the captured modifier, elevation and click callback.
 */
public final class UGCVideosHeaderContent implements ComposeFunction2 {
    public final UserUgc $item;
    public final g_2 $modifier;
    public final float $elevation;
    public final ZeroArgFunction $onClick;

    public UGCVideosHeaderContent(UserUgc userUgc, g_2 modifier, float f, ZeroArgFunction zeroArgFunction, int i) {
        this.$item = userUgc;
        this.$modifier = modifier;
        this.$elevation = f;
        this.$onClick = zeroArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag argument is fixed at 1 on every call.
        UGCVideosScreenKt.UgcVideoItem(
                this.$item,
                this.$modifier,
                this.$elevation,
                this.$onClick,
                composer,
                h3_2.b(1)
        );
        return UnitValue.INSTANCE;
    }
}
