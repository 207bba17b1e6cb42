/*
 * Replays an ImageTextCard.ProductImage call with the captured image URL, modifier, placeholder,
 * width and height when called with a Composer and a flags value. The stored changed flags, with
 * the low bit set, go through updateChangedFlags. ProductImage takes no defaults word, so this
 * class stores none.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class IconLambda implements Function2 {
    public final String imageUrl;
    public final Modifier modifier;
    /**
     * Boxed, so it can be null; it is passed to ProductImage as is.
     */
    public final Integer placeholder;
    public final float imageWidth;
    public final float imageHeight;
    public final int changedFlags;

    public IconLambda(String imageUrl, Modifier modifier, Integer placeholder, float imageWidth, float imageHeight, int changedFlags) {
        this.imageUrl = imageUrl;
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        changedArg.getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageTextCard.ProductImage(this.imageUrl, this.modifier, this.placeholder, this.imageWidth, this.imageHeight, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
