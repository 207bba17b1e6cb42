package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;

/**
 * Draws StorageInfoKt.StorageRow again from the captured size, title, subtitle and modifier.
 */
public final class TextComponentLambda implements ComposeFunction2 {

    public final long size;
    public final String title;
    public final String subtitle;
    public final g_2 screenModifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes from the first argument. The second argument is not used.
        Composer composer = (Composer) obj;
        int changedFlags = h3_2.b(3073);
        StorageInfoKt.StorageRow(this.size, this.title, this.subtitle, this.screenModifier, composer, changedFlags);
        return UnitValue.INSTANCE;
    }

    public TextComponentLambda(long size, String title, String subtitle, g_2 screenModifier, int changed) {
        this.size = size;
        this.title = title;
        this.subtitle = subtitle;
        this.screenModifier = screenModifier;
    }
}
