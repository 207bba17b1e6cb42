/*
 * Reruns BannerCircleKt.BannerCircleItem with a captured style, image URL, title and modifier when
 * invoked with a Composer and a non-null Integer, returning Unit; the Integer's value is ignored.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.circle.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class BannerCircleItemLambda implements Function2 {
    public final BannerCircleStyle bannerCircleItem;
    public final int changed;
    public final String title;
    public final Modifier modifier;
    public final String imageUrl;

    public BannerCircleItemLambda(BannerCircleStyle bannerCircleItem, String title, String imageUrl, Modifier modifier, int changed) {
        this.bannerCircleItem = bannerCircleItem;
        this.changed = changed;
        this.title = title;
        this.modifier = modifier;
        this.imageUrl = imageUrl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Crop scaling is hard-wired rather than stored, and imageUrl is passed before title, the
        // reverse of the constructor order. The stored changed word gains its low bit: for
        // example, 4 becomes 5.
        BannerCircleKt.BannerCircleItem(this.bannerCircleItem, this.imageUrl, this.title, ContentScale.Companion.getCrop(), this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
