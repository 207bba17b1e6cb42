/*
 * Replays a BannerCardItem.BannerThumbnailBox call with the style, title, image URL and modifier
 * captured at construction, using the Composer given to invoke. The second argument must be a
 * non-null Integer because of the cast, yet its value plays no part.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.card.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class BannerCardItemDataModifierLambda implements Function2 {
    public final BannerCardStyle bannerCardItem;
    public final int changed;
    public final String title;
    public final String imageUrl;
    public final Modifier modifier;

    public BannerCardItemDataModifierLambda(BannerCardStyle bannerCardItem, String title, String imageUrl, Modifier modifier, int changed) {
        this.bannerCardItem = bannerCardItem;
        this.changed = changed;
        this.title = title;
        this.imageUrl = imageUrl;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing with 1 sets the low bit of whatever the caller recorded: 0 becomes 1, and an odd
        // value stays the same.
        BannerCardItem.BannerThumbnailBox(this.bannerCardItem, this.title, this.imageUrl, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
