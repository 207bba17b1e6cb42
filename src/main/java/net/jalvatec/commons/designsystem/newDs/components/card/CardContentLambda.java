/*
 * Captures a modifier, a click callback and four strings, and when invoked with a Composer reruns
 * VodHorizontalCardKt.VodHorizontalCard with them, returning Unit. The second invoke argument is
 * cast to Integer and null-checked, but is otherwise unused.
 */
package net.jalvatec.commons.designsystem.newDs.components.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class CardContentLambda implements Function2 {
    public final String imageUrl;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final String caption;
    public final Function0 onClick;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // VodHorizontalCard receives modifier, onClick, imageUrl, title, subtitle, caption in that
        // order; keep the fields aligned with it.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are a fixed constant, not taken from the constructor or from invoke.
        VodHorizontalCardKt.VodHorizontalCard(this.modifier, this.onClick, this.imageUrl, this.title, this.subtitle, this.caption, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }

    /**
     * The changed argument is accepted but not stored.
     */
    public CardContentLambda(int changed, Modifier modifier, Function0 onClick, String imageUrl, String title, String subtitle, String caption) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.caption = caption;
        this.onClick = onClick;
    }
}
