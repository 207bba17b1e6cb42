package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Draws DownloadStorageComponentsKt.showLowStorageWarning again with the captured size, modifier
 * and onClick. Here size is a float, not the long used by TextComponentLambda.
 */
public final class SpacedComponentLambda implements ComposeFunction2 {

    public final float size;
    public final g_2 screenModifier;
    public final ZeroArgFunction onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        DownloadStorageComponentsKt.showLowStorageWarning(this.size, this.screenModifier, this.onClick, composer, h3_2.b(1));
        return UnitValue.INSTANCE;
    }

    public SpacedComponentLambda(float size, g_2 screenModifier, ZeroArgFunction onClick, int changed) {
        this.size = size;
        this.screenModifier = screenModifier;
        this.onClick = onClick;
    }
}
