/*
 * Wraps MelneNiaItemsKt.MelneNiaVerticalCard in a Function2 of (Composer, Integer). The
 * constructor copies the title, subtitle, progress, image URL, modifier, badge and click handler.
 * Each invoke draws the card again from them with the Composer it receives.
 */
package net.jalvatec.commons.designsystem.newDs.components.melnenia.item;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Holds the arguments of one MelneNiaVerticalCard call so invoke can repeat it with the same
 * click handler.
 */
public final class MelneNiaActionContent implements Function2 {

    public final String title, subtitle;
    /**
     * A primitive float that reaches MelneNiaVerticalCard third, between the badge and the title.
     */
    public final float progress;
    public final String imageUrl;
    public final Modifier modifier;
    public final String badge;
    public final Function0 onClick;

    public MelneNiaActionContent(String title, String subtitle, float progress, String imageUrl, Modifier modifier, String badge, Function0 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.imageUrl = imageUrl;
        this.modifier = modifier;
        this.badge = badge;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        // The mask comes from a literal 1. Unlike MelneNiaPosterContent, this class does not check
        // composer.getSkipping, so every invoke calls the card.
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // title, subtitle, imageUrl and badge are all positional Strings, in MelneNiaVerticalCard's
        // order.
        MelneNiaItemsKt.MelneNiaVerticalCard(this.imageUrl, this.badge, this.progress, this.title, this.modifier, this.subtitle, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
