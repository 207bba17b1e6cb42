/*
 * Replays a VodHorizontalCardKt.VodHorizontalCardContent call using a stored style, four strings,
 * a modifier and changed flags, with the Composer handed to invoke, and returns Unit. The second
 * argument only has to be a non-null Integer; its value is not read.
 */
package net.jalvatec.commons.designsystem.newDs.components.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class CardFooterLambda implements Function2 {
    public final VodHorizontalCardStyle item;
    public final int changed;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String caption;
    public final Modifier modifier;

    public CardFooterLambda(VodHorizontalCardStyle item, String title, String subtitle, String imageUrl, String caption, Modifier modifier, int changed) {
        this.item = item;
        this.changed = changed;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.caption = caption;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Compared with the constructor, imageUrl moves ahead of title and subtitle, and modifier
        // stays last. The flags are changed with its low bit set, so 2 becomes 3.
        VodHorizontalCardKt.VodHorizontalCardContent(this.item, this.imageUrl, this.title, this.subtitle, this.caption, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
