/*
 * Draws MelneNiaInfoRow as a full-width poster from the stored title, subtitle, progress and image
 * URL, building its own modifier on each invoke. Unlike the other wrappers here, it reads the
 * Integer flags and can skip when Compose allows it. Only those four values are stored from the
 * constructor's arguments.
 */
package net.jalvatec.commons.designsystem.newDs.components.melnenia.item;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Draws MelneNiaInfoRow with a modifier built here instead of one from the caller.
 */
public final class MelneNiaPosterContent implements Function2 {

    public final String title, subtitle;
    public final float progress;
    public final String imageUrl;

    public MelneNiaPosterContent(MelneNiaVerticalCardStyle style, String title, String subtitle, float progress, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        int intValue = (Integer) flagsObject;
        // Skips only when the low two bits of the flags equal 2 and the composer reports that it
        // may skip. Flags 2 with skipping true jumps to the group end; flags 3, or skipping false,
        // draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Full-width poster with a 16:9 aspect ratio
            Modifier fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // 1 / 0.5625 is about 1.778, width over height, so a 360-wide poster is 202.5 tall.
            // With false, the incoming width constraints are tried before the height constraints.
            Modifier posterModifier = AspectRatioKt.aspectRatio(fullWidth, 1f / 0.5625f, false);
            // Passes a plain 0 as the mask, rather than an updateChangedFlags result as the other
            // wrappers do.
            MelneNiaItemsKt.MelneNiaInfoRow(this.imageUrl, this.title, this.progress, this.subtitle, posterModifier, composer, 0);
        } else {
            // Nothing is redrawn in this branch; the composer jumps to the end of the current
            // group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
