/*
 * Holds the horizontal VOD card's spacing, colours, text styles and shapes as one data class. A
 * new one is built from the theme tokens each time current is read in composition.
 */
package net.jalvatec.commons.designsystem.newDs.components.card

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.brush.ProductThemeHolder

/** The horizontal VOD card's sizes, colours and text styles (read by VodHorizontalCard). */
data class VodHorizontalCardStyle(
    val cardGap: Dp,
    val subtitleTopPadding: Dp,
    val titleColor: Color,
    val titleTextStyle: TextStyle,
    val subtitleColor: Color,
    val subtitleTextStyle: TextStyle,
    val borderColor: Color,
    val thumbnailShape: Shape,
    val pressedOverlayColor: Color,
    val pressedOverlayShape: Shape,
)

/** The card's style from the theme's tokens (as the collection card's, p4_2.collectionStyle). */
object LocalVodHorizontalCardStyle {
    /**
     * A composable getter that reads the theme local, so it can only be read in composition, and
     * its readers recompose when the theme changes.
     */
    val current: VodHorizontalCardStyle
        @Composable get() {
            val tokens = ProductThemeHolder.themeLocal.current
            // One shape serves both the thumbnail and the pressed overlay, so the overlay's
            // corners follow the thumbnail's radius.
            val shape = RoundedCornerShape(tokens.dimensions.radiusSmall)
            return VodHorizontalCardStyle(
                cardGap = tokens.spacing.small,
                subtitleTopPadding = tokens.spacing.spacing2xs,
                titleColor = tokens.colors.text.primary,
                titleTextStyle = tokens.typography.paragraphSmallStrong,
                subtitleColor = tokens.colors.text.secondary,
                subtitleTextStyle = tokens.typography.caption,
                borderColor = tokens.colors.border.divider,
                thumbnailShape = shape,
                pressedOverlayColor = tokens.colors.surface.overlay,
                pressedOverlayShape = shape,
            )
        }
}
