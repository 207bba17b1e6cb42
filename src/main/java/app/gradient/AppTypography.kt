/*
 * Defines a fixed set of e0_2 values from TextPalette entries and IranYekanFonts fonts, grouped
 * into four nested objects, and packs them by position into one TypographyTokens in typography.
 * Every e0_2 here follows the same eight-argument pattern: 0L, a TextPalette value, a v_2 member,
 * a font, another TextPalette value, 0, a third TextPalette value and the constant 16645977.
 * Kotlin initializes each nested object on first access, so reading typography pulls in the groups
 * it references. No group reads typography back, so there is no initialization cycle.
 */
package app.gradient

import androidx.compose.ui.text.font.j_2
import androidx.compose.ui.text.font.v_2
import app.brush.IranYekanFonts
import app.design.tokens.TypographyTokens
import f1.e0_2

/**
 * In the named styles the v_2 member always goes with the same font: v_2.i with extraBoldFont,
 * v_2.h_3 with boldFont, v_2.g with mediumFont and v_2.f with regularFont. Keep that pairing when
 * adding a style.
 */
object AppTypography {

    /**
     * Both styles take TextPalette.colorI as their fifth argument, and colorI is used nowhere else
     * in this file.
     */
    object LabelStyles {
        /**
         * Fills the sixth and fifteenth slots of typography, so a change here reaches both slots.
         */
        val primaryStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorB,
                v_2.i,
                IranYekanFonts.extraBoldFont,
                TextPalette.colorI,
                0,
                TextPalette.colorT,
                16645977
            )

        /**
         * Fills the fifth and sixteenth slots of typography.
         */
        val secondaryStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorA,
                v_2.h_3,
                IranYekanFonts.boldFont,
                TextPalette.colorI,
                0,
                TextPalette.colorS,
                16645977
            )
    }

    /**
     * All four styles share v_2.g, mediumFont and colorJ. They differ only in the second argument
     * (colorXl, colorYl, colorZl, colorA) and the seventh (colorL, colorN, colorN, colorO).
     */
    object CaptionStyles {
        val tinyStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorXl,
                v_2.g,
                IranYekanFonts.mediumFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorL,
                16645977
            )

        /**
         * Identical to mediumStyle except for the second argument, colorYl instead of colorZl.
         */
        val smallStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorYl,
                v_2.g,
                IranYekanFonts.mediumFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorN,
                16645977
            )

        val mediumStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorZl,
                v_2.g,
                IranYekanFonts.mediumFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorN,
                16645977
            )

        val largeStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorA,
                v_2.g,
                IranYekanFonts.mediumFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorO,
                16645977
            )
    }

    /**
     * Four of these five styles use v_2.f with regularFont, and headlineStyle uses v_2.g with
     * mediumFont instead. subtitleStyle is the only one with colorK as its fifth argument.
     */
    object BodyStyles {
        val captionStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorC,
                v_2.f,
                IranYekanFonts.regularFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorL,
                16645977
            )

        val bodyStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorD,
                v_2.f,
                IranYekanFonts.regularFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorL,
                16645977
            )

        val subtitleStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorE,
                v_2.f,
                IranYekanFonts.regularFont,
                TextPalette.colorK,
                0,
                TextPalette.colorN,
                16645977
            )

        val titleStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorF,
                v_2.f,
                IranYekanFonts.regularFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorN,
                16645977
            )

        /**
         * Has exactly the same arguments as TitleStyles.labelStyle but is a separate instance, so
         * editing one leaves the other unchanged. It fills only the twenty-first slot of
         * typography.
         */
        val headlineStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorG,
                v_2.g,
                IranYekanFonts.mediumFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorN,
                16645977
            )
    }

    /**
     * These styles alternate between v_2.g with mediumFont and v_2.i with extraBoldFont. Each one
     * appears only once in typography, in its trailing run.
     */
    object TitleStyles {
        val hintStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorD,
                v_2.g,
                IranYekanFonts.mediumFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorM,
                16645977
            )

        val headerStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorE,
                v_2.g,
                IranYekanFonts.mediumFont,
                TextPalette.colorK,
                0,
                TextPalette.colorL,
                16645977
            )

        /**
         * Same colors as headerStyle, but with v_2.i and extraBoldFont in place of v_2.g and
         * mediumFont.
         */
        val footnoteStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorE,
                v_2.i,
                IranYekanFonts.extraBoldFont,
                TextPalette.colorK,
                0,
                TextPalette.colorL,
                16645977
            )

        val subheadStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorF,
                v_2.g,
                IranYekanFonts.mediumFont,
                TextPalette.colorK,
                0,
                TextPalette.colorN,
                16645977
            )

        /**
         * Differs from subheadStyle only by using v_2.i with extraBoldFont.
         */
        val buttonStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorF,
                v_2.i,
                IranYekanFonts.extraBoldFont,
                TextPalette.colorK,
                0,
                TextPalette.colorN,
                16645977
            )

        val labelStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorG,
                v_2.g,
                IranYekanFonts.mediumFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorN,
                16645977
            )

        /**
         * Differs from labelStyle only by using v_2.i with extraBoldFont.
         */
        val overlineStyle: e0_2 =
            e0_2(
                0L,
                TextPalette.colorG,
                v_2.i,
                IranYekanFonts.extraBoldFont,
                TextPalette.colorJ,
                0,
                TextPalette.colorN,
                16645977
            )
    }

    /**
     * Passes 32 styles by position, so inserting or swapping an argument shifts every later slot.
     * The first 14 mix ten named styles with four built inline, which use j_2.a instead of an
     * IranYekanFonts font and cannot be reached by name. The last 18 list every named style once
     * more. Since a val holds one shared instance, a style used in both runs changes in both at
     * once; for example, tinyStyle fills the first and twentieth slots.
     */
    val typography: TypographyTokens =
        TypographyTokens(
            CaptionStyles.tinyStyle,
            CaptionStyles.smallStyle,
            CaptionStyles.mediumStyle,
            CaptionStyles.largeStyle,
            LabelStyles.secondaryStyle,
            LabelStyles.primaryStyle,
            
            e0_2(
                0L,
                TextPalette.colorB,
                v_2.h_3,
                j_2.a,
                TextPalette.colorJ,
                0,
                TextPalette.colorR,
                16645977
            ),
            BodyStyles.captionStyle,
            BodyStyles.bodyStyle,
            e0_2(
                0L,
                TextPalette.colorD,
                v_2.g,
                j_2.a,
                TextPalette.colorJ,
                0,
                TextPalette.colorN,
                16645977
            ),
            BodyStyles.subtitleStyle,
            BodyStyles.titleStyle,
            e0_2(
                0L,
                TextPalette.colorG,
                v_2.h_3,
                j_2.a,
                TextPalette.colorJ,
                0,
                TextPalette.colorP,
                16645977
            ),
            e0_2(
                0L,
                TextPalette.colorH,
                v_2.h_3,
                j_2.a,
                TextPalette.colorJ,
                0,
                TextPalette.colorQ,
                16645977
            ),
            
            LabelStyles.primaryStyle,
            LabelStyles.secondaryStyle,
            CaptionStyles.largeStyle,
            CaptionStyles.mediumStyle,
            CaptionStyles.smallStyle,
            CaptionStyles.tinyStyle,
            BodyStyles.headlineStyle,
            BodyStyles.titleStyle,
            BodyStyles.subtitleStyle,
            BodyStyles.bodyStyle,
            BodyStyles.captionStyle,
            TitleStyles.overlineStyle,
            TitleStyles.labelStyle,
            TitleStyles.buttonStyle,
            TitleStyles.subheadStyle,
            TitleStyles.footnoteStyle,
            TitleStyles.headerStyle,
            TitleStyles.hintStyle
        )
}
