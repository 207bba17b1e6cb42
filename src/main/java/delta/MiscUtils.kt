/*
 * Builds a banner card style from the product theme that the composition currently provides, so
 * the same spacing, colour, shape and text tokens reach every banner card.
 */
package delta

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import app.brush.ProductThemeHolder
import net.jalvatec.commons.designsystem.newDs.components.banner.card.item.BannerCardStyle

/** Styles of the design system's components, built from the theme in scope. */
object MiscUtils {

    /** The banner card's style: caption under a rounded 16:9 thumbnail. */
    @Composable
    internal fun bannerItemFromTokens(): BannerCardStyle {
        // Reading the composition local ties the result to the calling composition, so it can only
        // be called while composing, and a change of theme there yields a style with the new
        // tokens.
        val tokens = ProductThemeHolder.themeLocal.current
        val spacing = tokens.spacing
        val colors = tokens.colors
        // One shape object serves both the thumbnail and its pressed overlay, which keeps the
        // overlay's corners matching the thumbnail's.
        val shape = RoundedCornerShape(tokens.dimensions.radiusMedium)
        return BannerCardStyle(
            cardGap = spacing.spacingSm,
            thumbnailPadding = spacing.spacingNone,
            captionGap = spacing.spacing2xs,
            captionEndPadding = spacing.spacingXs,
            captionHorizontalPadding = spacing.spacingXs,
            thumbnailShape = shape,
            pressedOverlayShape = shape,
            borderColor = colors.outline.imageBorder,
            pressedOverlayColor = colors.overlay.pressed,
            titleColor = colors.text.primary,
            subtitleColor = colors.text.secondary,
            titleTextStyle = tokens.typography.labelMedium,
            subtitleTextStyle = tokens.typography.paragraphSmall,
        )
    }
}
