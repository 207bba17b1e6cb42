package net.jalvatec.commons.designsystem.newDs.components.melnenia.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;
import functions.ComposeFunction2;
import app.result2.UnitValue;

/**
 * Repeats one MelneNiaInfoRow call with the caller's modifier.
 */
public final class MelneNiaCardContent implements ComposeFunction2 {

    public final String title, subtitle;
    /**
     * progress goes through unchanged; no clamping happens here.
     */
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
        // Derived from 1 alone, not from the flags handed to invoke.
        changed = h3_2.b(1);
        MelneNiaItemsKt.MelneNiaInfoRow(this.title, this.subtitle, this.progress, this.imageUrl, this.modifier, composer, changed);
        return UnitValue.INSTANCE;
    }
}
