/*
 * Keeps the arguments of DownloadItemKt.SelectionCheckbox so Compose can redraw it. invoke casts
 * the first argument to the Composer and passes the active flag and the modifier.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class ModifiedComponentLambda implements Function2 {

    public final boolean isActive;
    public final Modifier screenModifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 0 | 1 evaluates to 1, so the mask is fixed, and the trailing 0 is passed unchanged.
        DownloadItemKt.SelectionCheckbox(this.isActive, this.screenModifier, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 1), 0);
        return Unit.INSTANCE;
    }

    public ModifiedComponentLambda(int changed, Modifier screenModifier, boolean isActive) {
        this.isActive = isActive;
        this.screenModifier = screenModifier;
    }
}
