/*
 * Keeps the four strings and changed flags of a BannerCardItem.BannerCardBody call, and reissues
 * that call when invoked with a Composer, returning Unit; no Modifier is involved. A null or
 * non-Integer second argument makes invoke throw before the call is made.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.card.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class BannerCardItemTextLambda implements Function2 {
    public final String title;
    public final int changed;
    public final String subtitle;
    public final String caption;
    public final String imageUrl;

    public BannerCardItemTextLambda(String title, String subtitle, String caption, String imageUrl, int changed) {
        this.title = title;
        this.changed = changed;
        this.subtitle = subtitle;
        this.caption = caption;
        this.imageUrl = imageUrl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The strings go in as title, subtitle, caption, imageUrl, the same order as the
        // constructor.
        BannerCardItem.BannerCardBody(this.title, this.subtitle, this.caption, this.imageUrl, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
