/*
 * Compose slot with two uses chosen by the constructor: the brush-and-modifier constructor sets
 * kind 0 and draws a horizontal card list, while the string-and-style constructor sets kind 1 and
 * draws a small primary text tag. content and argument hold different types for each kind, so
 * invoke casts both back.
 */
package net.jalvatec.features.kid.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;


import app.herosection.HeroSectionStyle;

import ui.tag.InteractiveTagKt;

import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagLevel;
import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagType;
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize;


public final class KidsHomeTagLambda implements Function2 {

    public final int kind;

    public final Object content;

    public final Object argument;


    public KidsHomeTagLambda(String string, HeroSectionStyle heroSectionStyle) {
        this.kind = 1;
        this.content = string;
        this.argument = heroSectionStyle;
    }

    /**
     * The flags argument does not affect what invoke passes; kind 0 always uses
     * updateChangedFlags(49).
     */
    public KidsHomeTagLambda(Brush brush, Modifier modifier, int flags) {
        this.kind = 0;
        this.content = brush;
        this.argument = modifier;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Brush brush = (Brush) this.content;
                Modifier modifier = (Modifier) this.argument;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                KidHomeScreen.HorizontalCardList(brush, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(49), 0);
                break;
            default:
                String string = (String) this.content;
                HeroSectionStyle heroSectionStyle = (HeroSectionStyle) this.argument;
                Composer composer0 = (Composer) composerObject;

                // When the low two changed bits equal 2 and the composer is skipping, the group is
                // skipped; for example, changed 6 has low bits 2 and may skip, while changed 5 has
                // low bits 1 and draws.
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer0.getSkipping()) {
                    // Only the string reaches InteractiveTag; the style is dereferenced, so a null
                    // style throws NullPointerException before anything is drawn.
                    heroSectionStyle.getClass();
                    // Size, level and type are fixed to Small, Primary and Text regardless of the
                    // style.
                    InteractiveTagKt.InteractiveTag(string, null, TagSize.Small, InteractiveTagLevel.Primary, InteractiveTagType.Text, null, false, null, composer0, 27648, 482);
                } else {
                    composer0.skipToGroupEnd();
                }
        }

        return Unit.INSTANCE;
    }
}
