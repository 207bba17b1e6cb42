/*
 * Wraps one BannerCardItem.BannerThumbnail call. The constructor records a title, an image URL, a
 * modifier and changed flags, and invoke repeats the call with the supplied Composer, returning
 * Unit.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.card.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class BannerCardTitleLambda implements Function2 {
    public final String title;
    public final int changed;
    public final String imageUrl;
    public final Modifier modifier;

    public BannerCardTitleLambda(String title, String imageUrl, Modifier modifier, int changed) {
        this.title = title;
        this.changed = changed;
        this.imageUrl = imageUrl;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The Integer passed to invoke is discarded; the forwarded flags come from the stored
        // changed word with its low bit set.
        BannerCardItem.BannerThumbnail(this.title, this.imageUrl, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
