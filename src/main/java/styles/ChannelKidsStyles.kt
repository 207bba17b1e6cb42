/*
 * Builds the four style objects for the kids channel components from the design tokens of the
 * current composition, read through LocalDesignTokens. Two hold layout sizes and two hold colours
 * and text styles. Each function reads the composition local, so it must be called from a
 * composable, and a theme change reaching that local changes the values it returns. The only fixed
 * sizes are the two card widths, the row thumbnail and the tag dot. Every other value is a token
 * spacing, dimension, colour or text style.
 */
package styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.brush.LocalProductTheme as LocalDesignTokens
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsContentStyle
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsLayoutStyle
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsListRowContentStyle
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsListRowLayoutStyle

/**
 * Sizes for the carousel, cards, captions, live tag and grid. The compact card width is fixed at
 * 109.71 dp and the medium one at 144 dp, so neither follows the tokens. The caption's top padding
 * is the spacingNone token rather than a literal zero.
 */
@Composable
fun channelKidsLayoutStyle(): ChannelKidsLayoutStyle {
    val tokens = LocalDesignTokens.current
    val spacing = tokens.spacing
    val dims = tokens.dimensions
    return ChannelKidsLayoutStyle(
        carouselHorizontalPadding = spacing.spacingSm,
        carouselHeadlineGap = spacing.spacing2xs,
        carouselGap = spacing.spacing3xs,
        compactCardWidth = 109.71.dp,
        mediumCardWidth = 144.dp,
        captionToThumbnailGap = spacing.spacingSm,
        captionHorizontalPadding = spacing.spacing2xs,
        captionTopPadding = spacing.spacingNone,
        liveTagIconSize = dims.liveIconSize,
        liveTagPaddingVertical = spacing.spacing4xs,
        liveTagPaddingHorizontal = spacing.spacing3xs,
        compactContainerBottomPadding = spacing.spacingSm,
        mediumContainerBottomPadding = spacing.spacing2md,
        gridHorizontalPadding = spacing.spacingSm,
        gridVerticalPadding = spacing.spacing2md,
        gridItemSpacing = spacing.spacing3xs,
        gridHeadlineGap = spacing.spacing2xs,
    )
}

/**
 * Sizes for a list row. The 84 dp thumbnail and the 6 dp tag dot are fixed. The current-focused
 * and loading borders share the borderWidth token, and the row and tag corners share radiusSmall.
 */
@Composable
fun channelKidsListRowLayoutStyle(): ChannelKidsListRowLayoutStyle {
    val tokens = LocalDesignTokens.current
    val spacing = tokens.spacing
    val dims = tokens.dimensions
    return ChannelKidsListRowLayoutStyle(
        rowPaddingHorizontal = spacing.spacingSm,
        rowPaddingTop = spacing.spacing2xs,
        rowPaddingBottom = spacing.spacingSm,
        rowActivePaddingVertical = spacing.spacingXs,
        rowBorderRadius = dims.radiusSmall,
        cardGap = spacing.spacing2xs,
        thumbnailSize = 84.dp,
        labelGap = spacing.spacing3xs,
        captionHorizontalPadding = spacing.spacing2xs,
        tagPaddingHorizontal = spacing.spacing3xs,
        tagBorderRadius = dims.radiusSmall,
        tagDotSize = 6.dp,
        loadingSpinnerSize = dims.loaderSize,
        currentFocusedBorderWidth = dims.borderWidth,
        loadingBorderWidth = dims.borderWidth,
    )
}

/**
 * Colours for a list row. Current, focused and tag backgrounds all use the container surface,
 * while hover uses the pressed surface. The focused and current-focused borders are both the
 * highUltra adaptive colour, which the caption also uses.
 */
@Composable
fun channelKidsListRowContentStyle(): ChannelKidsListRowContentStyle {
    val tokens = LocalDesignTokens.current
    val typo = tokens.typography
    val colors = tokens.colors
    val textPrimary = colors.adaptive
    val background = colors.surface
    val accent = colors.accent
    return ChannelKidsListRowContentStyle(
        captionTextStyle = typo.caption,
        captionColor = textPrimary.highUltra,
        currentRowBackgroundColor = background.container,
        hoverRowBackgroundColor = background.pressed,
        focusedRowBackgroundColor = background.container,
        tagBackgroundColor = background.container,
        tagTextStyle = typo.captionXs,
        tagTextColor = textPrimary.highExtra,
        tagDotColor = accent.primary,
        thumbnailPlaceholderColor = background.container,
        focusedBorderColor = textPrimary.highUltra,
        currentFocusedBorderColor = textPrimary.highUltra,
        loadingBorderColor = accent.primary,
        loadingOverlayColor = background.overlay,
        loadingIndicatorColor = colors.staticColors.highUltra,
        pressedOverlayColor = colors.overlay.pressed,
    )
}

/**
 * Colours and text for a card. Both ends of the live tag's outline are the accent's primary
 * colour. The skeleton uses the pressed surface with the placeholder surface as its highlight, and
 * the processing and loading states share the overlay surface and the borderWidth token.
 */
@Composable
fun channelKidsContentStyle(): ChannelKidsContentStyle {
    val tokens = LocalDesignTokens.current
    val typo = tokens.typography
    val colors = tokens.colors
    val textPrimary = colors.adaptive
    val background = colors.surface
    val accent = colors.accent
    val dims = tokens.dimensions
    return ChannelKidsContentStyle(
        captionTextStyle = typo.caption,
        captionColor = textPrimary.highUltra,
        liveTagBackgroundColor = accent.primary,
        liveTagIconTint = textPrimary.highUltra,
        liveTagOutlineStartColor = accent.primary,
        liveTagOutlineEndColor = accent.primary,
        processingOverlayColor = background.overlay,
        processingTextStyle = typo.captionXs,
        processingTextColor = textPrimary.highUltra,
        processingBorderWidth = dims.borderWidth,
        processingBorderColor = accent.primary,
        pressedOverlayColor = colors.overlay.pressed,
        pressedOverlayCornerRadius = dims.radiusMedium,
        loadingOverlayColor = background.overlay,
        loadingBorderWidth = dims.borderWidth,
        loadingBorderColor = accent.primary,
        loadingIndicatorColor = colors.staticColors.highUltra,
        skeletonColor = background.pressed,
        skeletonHighlightColor = background.placeholder,
        skeletonCaptionHeight = dims.skeletonHeight,
    )
}
