/*
 * Points each text style name the screens use at a TypographyDefaults style. Several names share
 * one value, so editing a source style changes every name that points to it.
 */
package net.jalvatec.commons.designsystem.theme

import androidx.compose.ui.unit.sp
import theme.TypographyDefaults

/**
 * The text styles the screens name, each one of [TypographyDefaults].
 */
object AppTypography {
    val title = TypographyDefaults.titleLargeStyle
    val titleStyle = TypographyDefaults.titleStyle
    /**
     * titleSmall and topAppBarTitle resolve to the same style as titleStyle.
     */
    val titleSmall = TypographyDefaults.titleStyle
    val topAppBarTitle = TypographyDefaults.titleStyle
    val subtitleStyle = TypographyDefaults.subTitleStyle
    val body = TypographyDefaults.regular_bodyStyle
    val bodyMedium = TypographyDefaults.bodySmallStyle
    val largeBodyStyle = TypographyDefaults.LargeBodyStyle
    val messageTextStyle = TypographyDefaults.bodySmallStyle
    val rulesTextStyle = TypographyDefaults.textStyleAboutUs
    val inputStyle = TypographyDefaults.editTextStyle
    /**
     * Both button names copy the strong caption style with a 14sp font; the two copies are equal
     * but separate objects.
     */
    val button = TypographyDefaults.strongCaptionStyle.copy(fontSize = 14.sp)
    val buttonTextStyle = TypographyDefaults.strongCaptionStyle.copy(fontSize = 14.sp)
    val label = TypographyDefaults.captionStyle
    val chipLabel = TypographyDefaults.captionStyle
    val caption = TypographyDefaults.captionStyle
    val captionStyle = TypographyDefaults.captionStyle
    val captionTitle = TypographyDefaults.strongCaptionStyle
    val sp12Normal = TypographyDefaults.captionStyle
}
