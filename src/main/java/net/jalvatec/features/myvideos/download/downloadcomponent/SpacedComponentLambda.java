/*
 * Keeps the arguments of DownloadStorageComponentsKt.showLowStorageWarning so Compose can redraw
 * the warning. invoke casts the first argument to the Composer and passes the stored float size,
 * modifier and click callback.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class SpacedComponentLambda implements Function2 {

    public final float size;
    public final Modifier screenModifier;
    public final Function0 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The mask is the constant 1 and the last argument is 0 on every call; neither is derived
        // from the fields.
        DownloadStorageComponentsKt.showLowStorageWarning(this.size, this.screenModifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }

    public SpacedComponentLambda(float size, Modifier screenModifier, Function0 onClick, int changed) {
        this.size = size;
        this.screenModifier = screenModifier;
        this.onClick = onClick;
    }
}
