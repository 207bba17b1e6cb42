/*
 * Groups the twelve text styles a theme supplies. TypographyDefaults.defaultTypography fills it by
 * position, so its bodyStyle slot receives regular_bodyStyle.
 */
package theme

import androidx.compose.ui.text.TextStyle

data class TypoGraphy(

    val titleStyle: TextStyle,
    val titleLargeStyle: TextStyle,
    val subTitleStyle: TextStyle,
    val editTextStyle: TextStyle,
    val placeHolderStyle: TextStyle,
    val textStyleAboutUs: TextStyle,
    val bodyStyle: TextStyle,
    val bodySmallStyle: TextStyle,
    val strongCaptionStyle: TextStyle,
    val captionStyle: TextStyle,
    val footNoteStyle: TextStyle,
    val tagStyle: TextStyle
)
