/*
 * Stores the arguments of one MelneNiaItemsKt.MelneNiaInfoRow call and re-issues it with the
 * Composer it is given on every invoke. It keeps the caller's modifier, which sets it apart from
 * MelneNiaPosterContent in the same package.
 */
package net.jalvatec.commons.designsystem.newDs.components.melnenia.item;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Repeats one MelneNiaInfoRow call with the caller's modifier.
 */
public final class MelneNiaCardContent implements Function2 {

    public final String title, subtitle;
    public final float progress;
    public final String imageUrl;
    public final Modifier modifier;

    public MelneNiaCardContent(String title, String subtitle, float progress, String imageUrl, Modifier modifier, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.imageUrl = imageUrl;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // The fields reach MelneNiaInfoRow reordered as imageUrl, title, progress, subtitle,
        // modifier. The String parameters share one type, so this order alone keeps them apart.
        // Every invoke draws; there is no skip check.
        MelneNiaItemsKt.MelneNiaInfoRow(this.imageUrl, this.title, this.progress, this.subtitle, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
