/*
 * Reruns VodHorizontalCardKt.VodHorizontalCardThumbnail with the style, image URL, title and
 * modifier captured by the constructor, using the Composer from invoke, and returns Unit.
 */
package net.jalvatec.commons.designsystem.newDs.components.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class CardSubtitleLambda implements Function2 {
    public final VodHorizontalCardStyle item;
    public final int changed;
    public final String title;
    public final String imageUrl;
    public final Modifier modifier;

    public CardSubtitleLambda(VodHorizontalCardStyle item, String title, String imageUrl, Modifier modifier, int changed) {
        this.item = item;
        this.changed = changed;
        this.title = title;
        this.imageUrl = imageUrl;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // imageUrl precedes title here, reversing the constructor order. The second invoke
        // argument is ignored, and the stored changed word with its low bit set is forwarded
        // instead.
        VodHorizontalCardKt.VodHorizontalCardThumbnail(this.item, this.imageUrl, this.title, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
