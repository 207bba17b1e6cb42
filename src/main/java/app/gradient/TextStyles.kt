/*
 * Builds Compose TextStyle values in four nested objects from TextPalette sizes, spacings and line
 * heights and IranYekanFonts families, then gathers them into one TypographyTokens value.
 * typography names the nested styles directly, so a token holds the same instance as its nested
 * style. Kotlin initialises each nested object on first access, so building typography also
 * initialises every nested object it reads.
 */
package app.gradient

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import app.brush.IranYekanFonts
import app.design.tokens.TypographyTokens

/**
 * Every style in the nested objects pairs each weight with one family: FontWeight.ExtraBold with
 * extraBoldFont, Bold with boldFont, Medium with mediumFont and Normal with regularFont. Changing a weight
 * without its family, or the reverse, breaks that pairing.
 */
object TextStyles {

    /**
     * Both styles here use letterSpacingHeadline, which no other style in this object uses.
     */
    object HeadlineStyles {
        /**
         * typography assigns this instance to both headingXLarge and headingLarge.
         */
        val headlineStyle = TextStyle(
            fontSize = TextPalette.fontSizeHeadline,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = TextPalette.letterSpacingHeadline,
            lineHeight = TextPalette.lineHeightHeadline
        )

        /**
         * It has the same font size as bodyLarge but uses Bold, headline letter spacing and
         * lineHeightSubtitle. It backs headingMedium and headingSmall.
         */
        val subtitleStyle = TextStyle(
            fontSize = TextPalette.fontSizeBodyLarge,
            fontWeight = FontWeight.Bold,
            fontFamily = IranYekanFonts.boldFont,
            letterSpacing = TextPalette.letterSpacingHeadline,
            lineHeight = TextPalette.lineHeightSubtitle
        )
    }

    /**
     * All four share Medium weight, mediumFont and default letter spacing and differ only in size
     * and line height. bodyMedium and bodySmall share lineHeightDefault.
     */
    object BodyStyles {
        /**
         * Feeds both paragraphLargeStrong and paragraphLarge.
         */
        val bodyLarge = TextStyle(
            fontSize = TextPalette.fontSizeBodyLarge,
            fontWeight = FontWeight.Medium,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightBodyLarge
        )

        /**
         * Feeds both paragraphMediumStrong and paragraphMedium.
         */
        val bodyMedium = TextStyle(
            fontSize = TextPalette.fontSizeBodyMedium,
            fontWeight = FontWeight.Medium,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * Feeds both paragraphSmallStrong and paragraphSmall.
         */
        val bodySmall = TextStyle(
            fontSize = TextPalette.fontSizeBodySmall,
            fontWeight = FontWeight.Medium,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * Feeds both paragraphLabel2xs and paragraphXSmall, and shares lineHeightSmall with
         * labelXSmall and labelTiny.
         */
        val bodyXSmall = TextStyle(
            fontSize = TextPalette.fontSizeBodyXSmall,
            fontWeight = FontWeight.Medium,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightSmall
        )
    }

    /**
     * labelLarge is the only Medium style here. The other four use Normal with regularFont.
     */
    object LabelStyles {
        /**
         * Used only by the labelLarge token.
         */
        val labelLarge = TextStyle(
            fontSize = TextPalette.fontSizeLabelLarge,
            fontWeight = FontWeight.Medium,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * Backs paragraphLabelXl and labelMedium.
         */
        val labelMedium = TextStyle(
            fontSize = TextPalette.fontSizeLabelMedium,
            fontWeight = FontWeight.Normal,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * This is the only label style with compact letter spacing. It backs paragraphLabelLg and
         * labelSmall.
         */
        val labelSmall = TextStyle(
            fontSize = TextPalette.fontSizeLabelSmall,
            fontWeight = FontWeight.Normal,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * Backs paragraphLabelSm and labelXSmall.
         */
        val labelXSmall = TextStyle(
            fontSize = TextPalette.fontSizeLabelXSmall,
            fontWeight = FontWeight.Normal,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightSmall
        )

        /**
         * Backs both paragraphLabelXs and paragraphLabel2xl, so those two tokens always render
         * alike.
         */
        val labelTiny = TextStyle(
            fontSize = TextPalette.fontSizeLabelTiny,
            fontWeight = FontWeight.Normal,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightSmall
        )
    }

    /**
     * Caption sizes come from the label size tokens. The styles go in pairs at one size, an
     * ExtraBold one then a Medium one: Large, then Medium, then Small for the first three pairs.
     * captionCompact stands alone at XSmall. Each caption style is assigned to exactly one
     * displayHeading token.
     */
    object CaptionStyles {
        /**
         * Backs displayHeadingSm.
         */
        val captionLarge = TextStyle(
            fontSize = TextPalette.fontSizeLabelLarge,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * Every field here matches labelLarge, but it is a separate instance. Editing one leaves
         * displayHeadingLg and labelLarge out of step.
         */
        val captionMedium = TextStyle(
            fontSize = TextPalette.fontSizeLabelLarge,
            fontWeight = FontWeight.Medium,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * Backs displayHeadingXs and shares its size with captionBold.
         */
        val captionSmall = TextStyle(
            fontSize = TextPalette.fontSizeLabelMedium,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * The weight is Medium with mediumFont, not Bold. It backs displayHeading2xs.
         */
        val captionBold = TextStyle(
            fontSize = TextPalette.fontSizeLabelMedium,
            fontWeight = FontWeight.Medium,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * No fontStyle is set. This style differs from captionMuted only in its ExtraBold weight
         * and family. It backs displayHeadingMd.
         */
        val captionItalic = TextStyle(
            fontSize = TextPalette.fontSizeLabelSmall,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightSmall
        )

        /**
         * No color is set, so color comes from wherever the style is applied. It backs
         * displayHeadingXl.
         */
        val captionMuted = TextStyle(
            fontSize = TextPalette.fontSizeLabelSmall,
            fontWeight = FontWeight.Medium,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightSmall
        )

        /**
         * This is the only style using lineHeightCaptionCompact, and it keeps default letter
         * spacing unlike the three caption styles above. It backs displayHeading2xl.
         */
        val captionCompact = TextStyle(
            fontSize = TextPalette.fontSizeLabelXSmall,
            fontWeight = FontWeight.Medium,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightCaptionCompact
        )
    }

    /**
     * Several tokens receive the same TextStyle instance under different names. titleLarge and
     * headlineTitle are both headlineStyle, the paragraph tokens are the body styles, and
     * linkTiny, linkXSmall, linkLabelSmall and linkMedium are label styles. Editing a shared style
     * therefore changes every token that points at it. Only linkXTiny, linkSmall, linkMediumBold
     * and linkLarge are built here, and they take the family FontFamily.Default instead of an IranYekanFonts
     * member.
     */
    val typography = TypographyTokens(
        // -- Body Styles --
        paragraphLabel2xs = BodyStyles.bodyXSmall,
        paragraphSmallStrong = BodyStyles.bodySmall,
        paragraphMediumStrong = BodyStyles.bodyMedium,
        paragraphLargeStrong = BodyStyles.bodyLarge,

        // -- Headline Styles --
        headingMedium = HeadlineStyles.subtitleStyle,
        headingXLarge = HeadlineStyles.headlineStyle,

        // -- Link Styles --
        displayLarge = TextStyle(
            fontSize = TextPalette.fontSizeHeadline,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightLinkXTiny
        ),
        paragraphLabelXs = LabelStyles.labelTiny,
        paragraphLabelSm = LabelStyles.labelXSmall,
        paragraphLabelMd = TextStyle(
            fontSize = TextPalette.fontSizeLabelXSmall,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        ),
        paragraphLabelLg = LabelStyles.labelSmall,
        paragraphLabelXl = LabelStyles.labelMedium,
        displayMedium = TextStyle(
            fontSize = TextPalette.fontSizeLabelLarge,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightLinkMediumBold
        ),
        labelXLarge = TextStyle(
            fontSize = TextPalette.fontSizeLinkLarge,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightLinkLarge
        ),

        // -- Title and paragraph styles, reusing the headline and body styles --
        headingLarge = HeadlineStyles.headlineStyle,
        headingSmall = HeadlineStyles.subtitleStyle,
        paragraphLarge = BodyStyles.bodyLarge,
        paragraphMedium = BodyStyles.bodyMedium,
        paragraphSmall = BodyStyles.bodySmall,
        paragraphXSmall = BodyStyles.bodyXSmall,

        // -- Label Styles --
        labelMedium = LabelStyles.labelMedium,
        labelSmall = LabelStyles.labelSmall,
        paragraphLabel2xl = LabelStyles.labelTiny,
        labelLarge = LabelStyles.labelLarge,
        labelXSmall = LabelStyles.labelXSmall,

        // -- Caption Styles --
        displayHeading2xs = CaptionStyles.captionBold,
        displayHeadingXs = CaptionStyles.captionSmall,
        displayHeadingSm = CaptionStyles.captionLarge,
        displayHeadingMd = CaptionStyles.captionItalic,
        displayHeadingLg = CaptionStyles.captionMedium,
        displayHeadingXl = CaptionStyles.captionMuted,
        displayHeading2xl = CaptionStyles.captionCompact
    )
}
