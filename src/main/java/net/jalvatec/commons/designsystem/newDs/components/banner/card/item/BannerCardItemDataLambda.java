/*
 * Stores the style, title, subtitle, modifier and changed flags of a BannerCardItem.BannerCaption
 * call, and replays that call when invoked with a Composer, returning Unit. The Integer passed as
 * the second argument is only cast and null-checked. The flags actually forwarded are the stored
 * changed word with its low bit set.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.card.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class BannerCardItemDataLambda implements Function2 {
    public final BannerCardStyle bannerCardItem;
    public final int changed;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;

    public BannerCardItemDataLambda(BannerCardStyle bannerCardItem, String title, String subtitle, Modifier modifier, int changed) {
        this.bannerCardItem = bannerCardItem;
        this.changed = changed;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a stored changed of 6 becomes 7 before updateChangedFlags adjusts it.
        BannerCardItem.BannerCaption(this.bannerCardItem, this.title, this.subtitle, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
