package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;

/**
 * Draws DownloadItemKt.SelectionCheckbox again with the captured modifier and isActive.
 */
public final class ModifiedComponentLambda implements ComposeFunction2 {

    public final boolean isActive;
    public final g_2 screenModifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The argument order differs from the other lambdas: the flag value comes first, then the
        // Composer, the modifier and isActive.
        DownloadItemKt.SelectionCheckbox(h3_2.b(0 | 1), composer, this.screenModifier, this.isActive);
        return UnitValue.INSTANCE;
    }

    public ModifiedComponentLambda(int changed, g_2 screenModifier, boolean isActive) {
        this.isActive = isActive;
        this.screenModifier = screenModifier;
    }
}
