/*
 * Groups the design system's text styles into one data class of read-only properties, four of them
 * nullable: displayHeading2xl, paragraphLabelSm, paragraphLabelXl and paragraphLabel2xl. The
 * getters in the body are aliases that return a stored style on each read and hold nothing of
 * their own.
 */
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
) {
    // The names the components read the styles by.
    val body: TextStyle get() = paragraphMedium
    /**
     * These getters are not constructor properties, so equals, hashCode, copy and componentN
     * ignore them. A copy with a new paragraphLarge changes bodyLarge as well.
     */
    val bodyLarge: TextStyle get() = paragraphLarge
    val bodyMedium: TextStyle get() = paragraphMedium
    val bodySmall: TextStyle get() = paragraphSmall
    val bodyXsSecondary: TextStyle get() = paragraphXSmall
    val caption: TextStyle get() = paragraphXSmall
    /**
     * Every alias reads a non-null property, so none can return null. paragraphLabel2xs is
     * non-null, unlike its Sm, Xl and 2xl siblings.
     */
    val captionXs: TextStyle get() = paragraphLabel2xs
    val meta: TextStyle get() = labelSmall
    val label: TextStyle get() = labelMedium
    val labelMediumLegacy: TextStyle get() = labelMedium
    val title: TextStyle get() = headingMedium
    val tabLabel: TextStyle get() = labelMedium
    val titleMedium: TextStyle get() = headingMedium
    val titleSmall: TextStyle get() = headingSmall
    val titleSm: TextStyle get() = headingSmall
    val titleXs: TextStyle get() = labelLarge
    val subtitle: TextStyle get() = labelLarge
    val drawerTitle: TextStyle get() = headingSmall
    val digitField: TextStyle get() = headingLarge
    val heading: TextStyle get() = headingLarge
}
