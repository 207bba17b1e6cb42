/*
 * Turns the receiver's design tokens into the vertical card style used for continue-watching
 * items, reading its dimensions, colours, gradients, spacing and typography.
 */
package styles

import androidx.compose.foundation.shape.RoundedCornerShape
import app.design.tokens.DesignTokens
import net.jalvatec.commons.designsystem.newDs.components.melnenia.item.MelneNiaVerticalCardStyle

/** The continue-watching card's style from the theme's tokens (as the portrait VOD card's, p_2.vodPortraitStyle). */
fun DesignTokens.continueWatchItemFromTokens(): MelneNiaVerticalCardStyle {
    // One shape serves both the thumbnail and the pressed state, so the pressed look keeps the
    // image's medium corners. The progress bar gets the small radius instead.
    val thumbnailShape = RoundedCornerShape(dimensions.radiusMedium)
    // The bar's thickness, progressHeight, is the xxSmall spacing token.
    return MelneNiaVerticalCardStyle(
        thumbnailShape = thumbnailShape,
        pressedShape = thumbnailShape,
        thumbnailBorderColor = colors.border.primary,
        mediaOverlay = gradients.dimHighExtraDown,
        mediaOverlayPadding = spacing.small,
        progressHeight = spacing.xxSmall,
        progressShape = RoundedCornerShape(dimensions.radiusSmall),
        progressTrackColor = colors.surface.progressTrack,
        progressColor = colors.surface.progressFill,
        contentColor = colors.text.primary,
        labelTextStyle = typography.caption,
        titleTextStyle = typography.bodySmall,
        captionTopPadding = spacing.small,
        captionLeftPadding = spacing.xxSmall,
        captionGap = spacing.xxSmall,
        pressedOverlayColor = colors.surface.overlay,
    )
}
