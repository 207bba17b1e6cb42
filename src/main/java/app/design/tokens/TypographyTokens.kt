package app.design.tokens

import androidx.compose.ui.text.TextStyle

/**
 * Typography token set for the design system.
 */
data class TypographyTokens(
    // Display heading styles
    val displayHeading2xs: TextStyle,
    val displayHeadingXs: TextStyle,
    val displayHeadingSm: TextStyle,
    val displayHeadingMd: TextStyle,
    val displayHeadingLg: TextStyle,
    val displayHeadingXl: TextStyle,
    val displayHeading2xl: TextStyle?,

    // Paragraph label styles
    val paragraphLabel2xs: TextStyle,
    val paragraphLabelXs: TextStyle,
    val paragraphLabelSm: TextStyle?,
    val paragraphLabelMd: TextStyle,
    val paragraphLabelLg: TextStyle,
    val paragraphLabelXl: TextStyle?,
    val paragraphLabel2xl: TextStyle?,

    val displayLarge: TextStyle,
    val displayMedium: TextStyle,

    val headingXLarge: TextStyle,
    val headingLarge: TextStyle,
    val headingMedium: TextStyle,
    val headingSmall: TextStyle,

    val labelXLarge: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,
    val labelXSmall: TextStyle,

    val paragraphLargeStrong: TextStyle,
    val paragraphLarge: TextStyle,
    val paragraphMediumStrong: TextStyle,
    val paragraphMedium: TextStyle,
    val paragraphSmallStrong: TextStyle,
    val paragraphSmall: TextStyle,
    val paragraphXSmall: TextStyle,
)
