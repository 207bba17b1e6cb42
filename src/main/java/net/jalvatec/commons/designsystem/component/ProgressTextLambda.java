/*
 * Replays an ImageTextCard.ImageWithTitle call with twelve captured values when called with a
 * Composer and a flags value. The stored changed flags get their low bit set, pass through
 * updateChangedFlags and lead the flag words; the stored defaults word goes last.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.text.TextStyle;

public final class ProgressTextLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    /**
     * Boxed Integer, so null is allowed and passed through.
     */
    public final Integer placeholder;
    public final String imageUrl;
    public final float imageWidth;
    public final float imageHeight;
    public final long titleColor;
    public final long subtitleColor;
    public final TextStyle titleStyle;
    public final TextStyle subtitleStyle;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The constructor order (title, subtitle, modifier, placeholder, imageUrl, ...) differs from
     * the callee's order (imageUrl, title, modifier, placeholder, subtitle, ...). With three
     * Strings and several same-typed pairs, the compiler cannot catch a mix-up, so a caller must
     * follow this signature.
     */
    public ProgressTextLambda(String title, String subtitle, Modifier modifier, Integer placeholder, String imageUrl, float imageWidth, float imageHeight, long titleColor, long subtitleColor, TextStyle titleStyle, TextStyle subtitleStyle, Function0 onClick, int changedFlags, int defaultFlags) {
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Null check on changedArg only.
        changedArg.getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Argument order must match the callee. titleColor and subtitleColor are both long, and
        // the two styles share a type, so a swap compiles unnoticed. The callee's second flags
        // word (its parameters from the eleventh on) is not kept: 0 has them compared.
        ImageTextCard.ImageWithTitle(
                this.imageUrl, this.title, this.modifier, this.placeholder, this.subtitle,
                this.imageWidth, this.imageHeight, this.titleColor, this.subtitleColor,
                this.titleStyle, this.subtitleStyle, this.onClick,
                composer, updatedFlags, 0, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
