package app.gradient

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.j_2
import app.brush.IranYekanFonts
import app.design.tokens.TypographyTokens

/**
 * Every style in the nested objects pairs each weight with one family: FontWeight.i with
 * extraBoldFont, h_3 with boldFont, g with mediumFont and f with regularFont. Changing a weight
 * without its family, or the reverse, breaks that pairing.
 */
object TextStyles {

    object HeadlineStyles {
        val headlineStyle = TextStyle(
            fontSize = TextPalette.fontSizeHeadline,
            fontWeight = FontWeight.i,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = TextPalette.letterSpacingHeadline,
            lineHeight = TextPalette.lineHeightHeadline
        )

        /**
         * Takes the body-large size but the headline letter spacing, so retuning either palette
         * value also moves this style.
         */
        val subtitleStyle = TextStyle(
            fontSize = TextPalette.fontSizeBodyLarge,
            fontWeight = FontWeight.h_3,
            fontFamily = IranYekanFonts.boldFont,
            letterSpacing = TextPalette.letterSpacingHeadline,
            lineHeight = TextPalette.lineHeightSubtitle
        )
    }

    object BodyStyles {
        val bodyLarge = TextStyle(
            fontSize = TextPalette.fontSizeBodyLarge,
            fontWeight = FontWeight.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightBodyLarge
        )

        /**
         * Differs from bodySmall only in font size.
         */
        val bodyMedium = TextStyle(
            fontSize = TextPalette.fontSizeBodyMedium,
            fontWeight = FontWeight.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        val bodySmall = TextStyle(
            fontSize = TextPalette.fontSizeBodySmall,
            fontWeight = FontWeight.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        val bodyXSmall = TextStyle(
            fontSize = TextPalette.fontSizeBodyXSmall,
            fontWeight = FontWeight.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightSmall
        )
    }

    /**
     * labelLarge is the only label on the medium font. The other labels use the regular font with
     * weight f.
     */
    object LabelStyles {
        val labelLarge = TextStyle(
            fontSize = TextPalette.fontSizeLabelLarge,
            fontWeight = FontWeight.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        val labelMedium = TextStyle(
            fontSize = TextPalette.fontSizeLabelMedium,
            fontWeight = FontWeight.f,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        /**
         * The only label with compact letter spacing.
         */
        val labelSmall = TextStyle(
            fontSize = TextPalette.fontSizeLabelSmall,
            fontWeight = FontWeight.f,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightDefault
        )

        val labelXSmall = TextStyle(
            fontSize = TextPalette.fontSizeLabelXSmall,
            fontWeight = FontWeight.f,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightSmall
        )

        val labelTiny = TextStyle(
            fontSize = TextPalette.fontSizeLabelTiny,
            fontWeight = FontWeight.f,
            fontFamily = IranYekanFonts.regularFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightSmall
        )
    }

    /**
     * These come in pairs that share size, spacing and line height and differ only in weight and
     * family. captionLarge and captionMedium use the label-large size, captionSmall and
     * captionBold the label-medium size, and captionItalic and captionMuted the label-small size.
     */
    object CaptionStyles {
        val captionLarge = TextStyle(
            fontSize = TextPalette.fontSizeLabelLarge,
            fontWeight = FontWeight.i,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        val captionMedium = TextStyle(
            fontSize = TextPalette.fontSizeLabelLarge,
            fontWeight = FontWeight.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        )

        val captionSmall = TextStyle(
            fontSize = TextPalette.fontSizeLabelMedium,
            fontWeight = FontWeight.i,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightDefault
        )

        val captionBold = TextStyle(
            fontSize = TextPalette.fontSizeLabelMedium,
            fontWeight = FontWeight.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightDefault
        )

        val captionItalic = TextStyle(
            fontSize = TextPalette.fontSizeLabelSmall,
            fontWeight = FontWeight.i,
            fontFamily = IranYekanFonts.extraBoldFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightSmall
        )

        val captionMuted = TextStyle(
            fontSize = TextPalette.fontSizeLabelSmall,
            fontWeight = FontWeight.g,
            fontFamily = IranYekanFonts.mediumFont,
            letterSpacing = TextPalette.letterSpacingCompact,
            lineHeight = TextPalette.lineHeightSmall
        )

        val captionCompact = TextStyle(
            fontSize = TextPalette.fontSizeLabelXSmall,
            fontWeight = FontWeight.g,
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
     * and linkLarge are built here, and they take the family j_2.a instead of an IranYekanFonts
     * member.
     */
    val typography = TypographyTokens(
        // -- Body Styles --
        bodyXSmall = BodyStyles.bodyXSmall,
        bodySmall = BodyStyles.bodySmall,
        bodyMedium = BodyStyles.bodyMedium,
        bodyLarge = BodyStyles.bodyLarge,

        // -- Headline Styles --
        subtitle = HeadlineStyles.subtitleStyle,
        headlineTitle = HeadlineStyles.headlineStyle,

        // -- Link Styles --
        linkXTiny = TextStyle(
            fontSize = TextPalette.fontSizeHeadline,
            fontWeight = FontWeight.h_3,
            fontFamily = j_2.a,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightLinkXTiny
        ),
        linkTiny = LabelStyles.labelTiny,
        linkXSmall = LabelStyles.labelXSmall,
        linkSmall = TextStyle(
            fontSize = TextPalette.fontSizeLabelXSmall,
            fontWeight = FontWeight.g,
            fontFamily = j_2.a,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightDefault
        ),
        linkLabelSmall = LabelStyles.labelSmall,
        linkMedium = LabelStyles.labelMedium,
        linkMediumBold = TextStyle(
            fontSize = TextPalette.fontSizeLabelLarge,
            fontWeight = FontWeight.h_3,
            fontFamily = j_2.a,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightLinkMediumBold
        ),
        linkLarge = TextStyle(
            fontSize = TextPalette.fontSizeLinkLarge,
            fontWeight = FontWeight.h_3,
            fontFamily = j_2.a,
            letterSpacing = TextPalette.letterSpacingDefault,
            lineHeight = TextPalette.lineHeightLinkLarge
        ),

        // -- Title and paragraph styles, reusing the headline and body styles --
        titleLarge = HeadlineStyles.headlineStyle,
        titleMedium = HeadlineStyles.subtitleStyle,
        paragraphLarge = BodyStyles.bodyLarge,
        paragraphMedium = BodyStyles.bodyMedium,
        paragraphSmall = BodyStyles.bodySmall,
        paragraphXSmall = BodyStyles.bodyXSmall,

        // -- Label Styles --
        labelMedium = LabelStyles.labelMedium,
        labelSmall = LabelStyles.labelSmall,
        labelTiny = LabelStyles.labelTiny,
        labelLarge = LabelStyles.labelLarge,
        labelXSmall = LabelStyles.labelXSmall,

        // -- Caption Styles --
        captionBold = CaptionStyles.captionBold,
        captionSmall = CaptionStyles.captionSmall,
        captionLarge = CaptionStyles.captionLarge,
        captionItalic = CaptionStyles.captionItalic,
        captionMedium = CaptionStyles.captionMedium,
        captionMuted = CaptionStyles.captionMuted,
        captionCompact = CaptionStyles.captionCompact
    )
}
