/*
 * Builds one TypographyTokens value from text styles. Each style is made by e0_2 from a font size,
 * weight, family, letter spacing and line height taken from ColorPalette entries. Most styles live
 * in four nested objects grouped as titles, headlines, display and body, and typography refers to
 * them, several of them twice, alongside four styles written inline that use j_2.a as their
 * family. Each nested object is its own singleton, so the first read of typography forces the
 * nested objects to initialize, and a style referenced in two slots is the same instance in both.
 */
package app.gradient

import androidx.compose.ui.text.font.j_2
import androidx.compose.ui.text.font.v_2
import app.brush.IranYekanFonts
import app.design.tokens.TypographyTokens
import f1.e0_2

/**
 * In all four nested objects, family and weight always travel together: extraBoldFont with v_2.i,
 * boldFont with v_2.h_3, mediumFont with v_2.g, and regularFont with v_2.f. To keep that pairing,
 * change both values together.
 */
object AppTypography2 {
    /**
     * The 32 arguments are bound only by position, so inserting, dropping or reordering one moves
     * every later slot onto a different style. The list runs headlines from compact up to large,
     * then titles, then display styles mixed with the inline styles. It then repeats titles,
     * headlines and display in the opposite order before ending with the seven body styles.
     */
    val typography = TypographyTokens(
        HeadlineStyles.headlineCompact,
        HeadlineStyles.headlineSmall,
        HeadlineStyles.headlineMedium,
        HeadlineStyles.headlineLarge,
        TitleStyles.smallTitle,
        TitleStyles.largeTitle,
        e0_2(
            fontSize = ColorPalette.colorE,
            fontWeight = v_2.h_3,
            fontFamily = j_2.a,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorU
        ),
        DisplayStyles.displayTiny,
        DisplayStyles.displayCompact,
        e0_2(
            fontSize = ColorPalette.colorG,
            fontWeight = v_2.g,
            fontFamily = j_2.a,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorQ
        ),
        DisplayStyles.displaySmall,
        DisplayStyles.displayMedium,
        e0_2(
            fontSize = ColorPalette.colorJ,
            fontWeight = v_2.h_3,
            fontFamily = j_2.a,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorS
        ),
        e0_2(
            fontSize = ColorPalette.colorK,
            fontWeight = v_2.h_3,
            fontFamily = j_2.a,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorT
        ),
        TitleStyles.largeTitle,
        TitleStyles.smallTitle,
        HeadlineStyles.headlineLarge,
        HeadlineStyles.headlineMedium,
        HeadlineStyles.headlineSmall,
        HeadlineStyles.headlineCompact,
        DisplayStyles.displayLarge,
        DisplayStyles.displayMedium,
        DisplayStyles.displaySmall,
        DisplayStyles.displayCompact,
        DisplayStyles.displayTiny,
        BodyStyles.bodyLarge,
        BodyStyles.bodyMedium,
        BodyStyles.bodySmall,
        BodyStyles.bodyCompact,
        BodyStyles.bodyTiny,
        BodyStyles.bodyMini,
        BodyStyles.bodyFine,
    )

    /**
     * Both titles use letter spacing colorL, which no other style in the file uses.
     */
    object TitleStyles {
        val largeTitle = e0_2(
            fontSize = ColorPalette.colorE,
            fontWeight = v_2.i,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = ColorPalette.colorL,
            lineHeight = ColorPalette.colorW
        )
        val smallTitle = e0_2(
            fontSize = ColorPalette.colorD,
            fontWeight = v_2.h_3,
            fontFamily = IranYekanFonts.boldFont,
            letterSpacing = ColorPalette.colorL,
            lineHeight = ColorPalette.colorV
        )
    }

    /**
     * Headline sizes step down through colorD, colorC, colorB and colorA while weight, family and
     * spacing stay fixed. Line height is colorQ for medium and small, but colorR for large and
     * colorO for compact.
     */
    object HeadlineStyles {
        val headlineLarge = e0_2(
            fontSize = ColorPalette.colorD,
            fontWeight = v_2.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorR
        )

        val headlineMedium = e0_2(
            fontSize = ColorPalette.colorC,
            fontWeight = v_2.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorQ
        )

        val headlineSmall = e0_2(
            fontSize = ColorPalette.colorB,
            fontWeight = v_2.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorQ
        )
        val headlineCompact = e0_2(
            fontSize = ColorPalette.colorA,
            fontWeight = v_2.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorO
        )
    }

    /**
     * Only displayLarge pairs mediumFont with v_2.g; the other four pair regularFont with v_2.f.
     * displaySmall is the only one here that takes letter spacing colorN instead of colorM.
     */
    object DisplayStyles {
        /**
         * Holds exactly the same five values as BodyStyles.bodyMedium, but the two are separate
         * instances, so editing one leaves the other unchanged.
         */
        val displayLarge = e0_2(
            fontSize = ColorPalette.colorJ,
            fontWeight = v_2.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorQ
        )
        val displayMedium = e0_2(
            fontSize = ColorPalette.colorI,
            fontWeight = v_2.f,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorQ
        )
        val displaySmall = e0_2(
            fontSize = ColorPalette.colorH,
            fontWeight = v_2.f,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = ColorPalette.colorN,
            lineHeight = ColorPalette.colorQ
        )
        val displayCompact = e0_2(
            fontSize = ColorPalette.colorG,
            fontWeight = v_2.f,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorO
        )
        val displayTiny = e0_2(
            fontSize = ColorPalette.colorF,
            fontWeight = v_2.f,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorO
        )

    }

    /**
     * Styles come in pairs that share one size: an extraBoldFont version with v_2.i followed by a
     * mediumFont version with v_2.g. bodyLarge and bodyMedium use colorJ, bodySmall and
     * bodyCompact use colorI, and bodyTiny and bodyMini use colorH. bodyFine stays unpaired on
     * colorG.
     */
    object BodyStyles {

        val bodyLarge = e0_2(
            fontSize = ColorPalette.colorJ,
            fontWeight = v_2.i,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorQ
        )

        val bodyMedium = e0_2(
            fontSize = ColorPalette.colorJ,
            fontWeight = v_2.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorQ
        )

        /**
         * bodySmall and bodyCompact switch letter spacing to colorN, where the colorJ pair above
         * uses colorM.
         */
        val bodySmall = e0_2(
            fontSize = ColorPalette.colorI,
            fontWeight = v_2.i,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = ColorPalette.colorN,
            lineHeight = ColorPalette.colorQ
        )

        val bodyCompact = e0_2(
            fontSize = ColorPalette.colorI,
            fontWeight = v_2.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = ColorPalette.colorN,
            lineHeight = ColorPalette.colorQ
        )

        val bodyTiny = e0_2(
            fontSize = ColorPalette.colorH,
            fontWeight = v_2.i,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = ColorPalette.colorN,
            lineHeight = ColorPalette.colorO
        )

        val bodyMini = e0_2(
            fontSize = ColorPalette.colorH,
            fontWeight = v_2.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = ColorPalette.colorN,
            lineHeight = ColorPalette.colorO
        )

        /**
         * This is the only style in the file with line height colorP.
         */
        val bodyFine = e0_2(
            fontSize = ColorPalette.colorG,
            fontWeight = v_2.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = ColorPalette.colorM,
            lineHeight = ColorPalette.colorP
        )
    }
}
