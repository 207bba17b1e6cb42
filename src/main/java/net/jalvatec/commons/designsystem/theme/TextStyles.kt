package net.jalvatec.commons.designsystem.theme

import theme.TypographyDefaults

/**
 * Text styles of the older design-system components, each one of [TypographyDefaults].
 */
object TextStyles {
    val headerTitle = TypographyDefaults.titleStyle
    val body = TypographyDefaults.bodySmallStyle
    val caption = TypographyDefaults.captionStyle
    val actionLabel = TypographyDefaults.strongCaptionStyle
    val button = AppTypography.button
    val label1 = TypographyDefaults.captionStyle
    val label2 = TypographyDefaults.footNoteStyle
}
