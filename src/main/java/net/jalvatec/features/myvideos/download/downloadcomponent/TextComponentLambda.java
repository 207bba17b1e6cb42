/*
 * Keeps the arguments of StorageInfoKt.StorageRow so Compose can redraw one storage row. invoke
 * casts the first argument to the Composer and passes the stored long size, title, subtitle and
 * modifier.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class TextComponentLambda implements Function2 {

    public final long size;
    public final String title;
    public final String subtitle;
    public final Modifier screenModifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The mask starts from the fixed value 3073 on every replay and goes through
        // updateChangedFlags before the call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        StorageInfoKt.StorageRow(this.size, this.title, this.subtitle, this.screenModifier, composer, changedFlags);
        return Unit.INSTANCE;
    }

    public TextComponentLambda(long size, String title, String subtitle, Modifier screenModifier, int changed) {
        this.size = size;
        this.title = title;
        this.subtitle = subtitle;
        this.screenModifier = screenModifier;
    }
}
