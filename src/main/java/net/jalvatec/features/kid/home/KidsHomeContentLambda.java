/*
 * Compose slot that draws KidHomeScreen.SkeletonHome with a captured modifier and flag.
 */
package net.jalvatec.features.kid.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class KidsHomeContentLambda implements Function2 {

    public final Modifier modifier;

    public final boolean flag;


    public KidsHomeContentLambda(int flags, Modifier modifier, boolean flag) {
        this.modifier = modifier;
        this.flag = flag;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        // The changed flags are fixed at updateChangedFlags(1) and the last argument is 0; the
        // Integer cast on the second argument throws if it is not an Integer.
        KidHomeScreen.SkeletonHome(this.modifier, this.flag, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1), 0);

        return Unit.INSTANCE;
    }
}
