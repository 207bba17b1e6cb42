/*
 * Visual settings for circle banners: spacing, image and overlay shapes, overlay colour, and the
 * title text style with its selected and unselected colours.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.circle.item

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class BannerCircleStyle(
    val aspectRatio: Float = 1.0f,
    val cardGap: Dp,
    val mediaShape: Shape,
    val pressedOverlayColor: Color,
    val pressedOverlayShape: RoundedCornerShape,
    val titleTextStyle: TextStyle,
    val titleSelectedColor: Color,
    val titleUnselectedColor: Color,
)
