/*
 * Captures a modifier, a click callback and four strings, and when invoked with a Composer reruns
 * BannerCardItem.BannerCard with them, returning Unit. The second invoke argument must be a
 * non-null Integer, since it is cast and dereferenced, but its value is not used.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.card.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class BannerCardClickableLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final Modifier modifier;
    public final String caption;
    public final Function0 onClick;

    /**
     * The changed argument is accepted but not stored; invoke passes flags of 1 instead.
     */
    public BannerCardClickableLambda(int changed, Modifier modifier, Function0 onClick, String title, String subtitle, String imageUrl, String caption) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.modifier = modifier;
        this.caption = caption;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Argument order differs from the constructor: imageUrl comes before subtitle, and
        // subtitle before title.
        BannerCardItem.BannerCard(this.modifier, this.onClick, this.imageUrl, this.subtitle, this.title, this.caption, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
