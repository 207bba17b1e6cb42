package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import net.jalvatec.R

/**
 * Each style's weight comes from its single-font family. Styles without a color leave it
 * unspecified, so the caller decides. titleStyle and editTextStyle fix white, and subTitle and
 * placeholder fix Ash, white at 50%.
 */
object TypographyDefaults {

    // Title style
    val titleStyle = TextStyle(
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.medium))
    )

    // Larger title style
    val titleLargeStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = FontFamily(Font(R.font.bold)),
        lineHeight = 28.sp
    )

    // Larger title style with the medium font
    val titleLargeMediumStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = FontFamily(Font(R.font.medium)),
        lineHeight = 28.sp
    )

    // SubTitle style
    val subTitleStyle = TextStyle(
        color = ColorPalette.Ash,
        fontSize = 13.sp,
        fontFamily = FontFamily(Font(R.font.medium))
    )

    // Edit text style
    val editTextStyle = TextStyle(
        color = Color.White,
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.medium))
    )

    // Placeholder style (for hints)
    val placeHolderStyle = TextStyle(
        color = ColorPalette.Ash,
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.medium))
    )

    // About-us text style
    val textStyleAboutUs = TextStyle(
        color = ColorPalette.Coral,
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.medium)),
        fontWeight = FontWeight.Normal
    )

    // Body style
    val bodyStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = FontFamily(Font(R.font.medium)),
        lineHeight = 24.sp
    )

    // Large body style
    val LargeBodyStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.bold)),
        lineHeight = 24.sp
    )

    // Regular body style (standard body text)
    val regular_bodyStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.medium)),
        lineHeight = 24.sp
    )

    // Small body style
    val bodySmallStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.medium)),
        lineHeight = 20.sp
    )

    // Strong caption style
    val strongCaptionStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.bold)),
        lineHeight = 20.sp
    )

    // Caption style
    val captionStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.medium)),
        lineHeight = 20.sp
    )

    // Footnote style
    val footNoteStyle = TextStyle(
        fontSize = 11.sp,
        fontFamily = FontFamily(Font(R.font.medium)),
        lineHeight = 26.sp
    )

    // Tag style
    val tagStyle = TextStyle(
        fontSize = 10.sp,
        fontFamily = FontFamily(Font(R.font.medium)),
        lineHeight = 12.sp
    )

    // The names the cards and labels read the body, caption and heading styles by
    val Body get() = bodyStyle
    val Caption get() = captionStyle
    val h4 get() = titleStyle

    /**
     * Arguments follow TypoGraphy's field order. The bodyStyle slot receives regular_bodyStyle
     * (16sp), not bodyStyle (18sp). titleLargeMediumStyle and LargeBodyStyle are not included and
     * are reachable only by direct reference.
     */
    val defaultTypography = TypoGraphy(
        titleStyle,
        titleLargeStyle,
        subTitleStyle,
        editTextStyle,
        placeHolderStyle,
        textStyleAboutUs,
        regular_bodyStyle,
        bodySmallStyle,
        strongCaptionStyle,
        captionStyle,
        footNoteStyle,
        tagStyle
    )
}
