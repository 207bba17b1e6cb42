/*
 * Holds the arguments of one video item call and replays it: when invoked with a Composer, it
 * calls UgcVideoItem again with the same item, modifier, elevation and click callback. The int
 * argument of invoke is unboxed but its value is not used.
 */
package net.jalvatec.features.ugcvideos;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import app.myvideos.model.UserUgc;


public final class UGCVideosHeaderContent implements Function2 {
    public final UserUgc $item;
    public final Modifier $modifier;
    public final float $elevation;
    public final Function0 $onClick;

    public UGCVideosHeaderContent(UserUgc userUgc, Modifier modifier, float elevation, Function0 onClick, int changed) {
        this.$item = userUgc;
        this.$modifier = modifier;
        this.$elevation = elevation;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed on come from updateChangedFlags applied to the constant 1, so every
        // replay uses the same flags.
        UGCVideosScreenKt.UgcVideoItem(
                this.$item,
                this.$modifier,
                this.$elevation,
                this.$onClick,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(1)
        );
        return Unit.INSTANCE;
    }
}
