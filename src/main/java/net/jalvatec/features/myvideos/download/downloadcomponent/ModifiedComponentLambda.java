package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



/**
 * Draws DownloadItemKt.SelectionCheckbox again with the captured modifier and isActive.
 */
public final class ModifiedComponentLambda implements Function2 {

    public final boolean isActive;
    public final Modifier screenModifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The argument order differs from the other lambdas: the flag value comes first, then the
        // Composer, the modifier and isActive.
        DownloadItemKt.SelectionCheckbox(RecomposeScopeImplKt.updateChangedFlags(0 | 1), composer, this.screenModifier, this.isActive);
        return Unit.INSTANCE;
    }

    public ModifiedComponentLambda(int changed, Modifier screenModifier, boolean isActive) {
        this.isActive = isActive;
        this.screenModifier = screenModifier;
    }
}
