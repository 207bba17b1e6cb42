/*
 * Builds a vertical episode card in Jetpack Compose, with a media thumbnail on top and a caption
 * column below. EpisodeProgramVertical builds one EpisodeProgramStyle from the current theme
 * tokens and hands it down to every child. EpisodeMedia re-provides the theme in Media mode and
 * forwards a clamped progress value to EpisodeProgramCardContent. EpisodeInfoColumn stacks a tag
 * above the meta row drawn by EpisodeTitleTexts. When a click handler is given, a gesture loop
 * tracks press state to draw an overlay, while clickable handles the click itself with no default
 * indication.
 */
@file:JvmName("EpisodeProgramKt")
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import io.siahrokh.designsystem.Mode
import net.jalvatec.commons.designsystem.newDs.components.tag.TagEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagType
import ui.tag.Tag
import app.brush.ProductThemeHolder

internal const val DefaultFlags = 0

@Composable
@JvmName("EpisodeInfoColumn")
internal fun EpisodeInfoColumn(
    style: EpisodeProgramStyle,
    tagText: String?,
    title: String?,
    subtitle: String?,
    modifier: Modifier,
    captionGap: Dp = style.captionGapVertical,
) {

    // Spacing between the rows comes from captionGap, which defaults to the style's vertical
    // caption gap, so callers can override it without building a new style.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(captionGap),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = style.titleRowPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = (Arrangement.spacedBy(style.titleRowGap, Alignment.Start))
        ) {

            if (!"".isBlank()) {
                Text(
                    color = style.seasonEpisodeColor,
                    text = "",
                    style = style.seasonEpisodeTextStyle,
                    modifier = Modifier.weight(1f, fill = false),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // The tag is a small, primary-emphasis text tag stretched to full width; in the vertical
        // card its text is the episode title.
        Tag(
            text = tagText,
            type = TagType.Text,
            modifier = Modifier.fillMaxWidth(),
            size = TagSize.Small,
            emphasis = TagEmphasis.Primary,
        )
        // Draws nothing when both texts are blank, so the column then holds only the row above and
        // the tag.
        EpisodeTitleTexts(
            style = style,
            title = title,
            subtitle = subtitle,
        )
    }
}
@Composable
fun EpisodeTitleTexts(
    style: EpisodeProgramStyle,
    title: String?,
    subtitle: String?,
) {
    // Returning early keeps an empty, fixed-height row out of the layout when there is nothing to
    // show.
    if (title.isNullOrBlank() && subtitle.isNullOrBlank()) return

    // The row height reuses the numeric value of the meta text style's line height as dp, so a
    // 16.sp line height gives a 16.dp row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = style.metaHorizontalPadding)
            .height(style.metaTextStyle.lineHeight.value.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(style.metaGap, Alignment.Start),
    ) {

        if (!subtitle.isNullOrBlank()) {
            // The subtitle is placed first, so in the vertical card the time-ago text comes before
            // the view count.
            Text(
                text = subtitle,
                color = style.metaColor,
                style = style.metaTextStyle,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // Separator dot, shown only when both texts are present.
        if (!subtitle.isNullOrBlank()) {
            if (!title.isNullOrBlank()) {
                val composeColor = style.metaColor
                // The dot is a square of breakpointSize, filled with the same colour as the meta
                // texts.
                Box(
                    modifier = Modifier.size(style.breakpointSize)
                        .background(composeColor, RectangleShape)
                )
            }
        }


        if (!title.isNullOrBlank()) {
            // Each text is limited to one line with an ellipsis, so long values are cut off rather
            // than pushing the row taller than its fixed height.
            Text(
                text = title,
                color = style.metaColor,
                style = style.metaTextStyle,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Puts the media area into the Media theme mode and passes the duration on as the card content's
 * subtitle.
 */
@Composable
internal fun EpisodeMedia(
    style: EpisodeProgramStyle,
    imageUrl: String?,
    duration: String,
    showTag: Boolean,
    tagText: String?,
    modifier: Modifier,
    progress:
    Float?,
) {
    val themeContext = ProductThemeHolder.modeLocal.current
    // Non-finite progress is dropped, otherwise it is clamped to 0..1.
    val clampedProgress = progress?.takeIf { it.isFinite() }?.coerceIn(0f, 1f)
    // Only the mode changes; product and tone are taken from the enclosing theme, so the thumbnail
    // stays on the same product palette.
    ProductThemeHolder.ProvideProductTheme(
        mode = Mode.Media,
        product = themeContext.product,
        tone = themeContext.tone,
    ) {
        // The progress passed here is already clamped, so 1.4f arrives as 1f, -0.2f as 0f, and NaN
        // as null, the same as no progress.
        EpisodeProgramCardContent(
            modifier = modifier,
            style = style,
            imageUrl = imageUrl,
            subtitle = duration,
            showTag = showTag,
            tagText = tagText,
            progress = clampedProgress,
        )
    }
}

/**
 * Builds the card from an EpisodeProgramItem and makes it tappable only when onClick is non-null.
 */
@Composable
fun EpisodeProgramVertical(
    item: EpisodeProgramItem,
    modifier: Modifier,
    onClick: (() -> Unit)?,
) {
    val designTokens = ProductThemeHolder.themeLocal.current
    val spacing = designTokens.spacing
    val colors = designTokens.colors
    val dimensions = designTokens.dimensions
    // When the screen configuration reports a positive smallest width, the separator dot size
    // comes from DimensionsHelper.scale(1.dp); otherwise it falls back to a plain 1.dp.
    val scale = if (DimensionsHelper.config.smallestScreenWidthDp > 0) {
        DimensionsHelper.scale(1.dp)
    } else {
        1.dp
    }
    // The thumbnail sizes are fixed literals, but every other value is read from the current theme
    // tokens, so the style follows theme changes on recomposition.
    val style = EpisodeProgramStyle(
        thumbnailVerticalHeight = 126.dp,
        thumbnailHorizontalWidth = 176.dp,
        thumbnailTagHorizontalPadding = spacing.small,
        thumbnailTagBottomPadding = spacing.small,
        thumbnailBorderColor = colors.border.primary,
        thumbnailCornerShape = RoundedCornerShape(dimensions.radiusMedium),
        thumbnailBackgroundColor = colors.surface.container,
        thumbnailProgressHeight = dimensions.progressHeight,
        thumbnailProgressShape = RoundedCornerShape(dimensions.radiusFull),
        thumbnailProgressTrackColor = colors.surface.track,
        thumbnailProgressColor = colors.brand.primary,
        captionThumbnailPadding = spacing.large,
        captionGapVertical = spacing.small,
        captionGapHorizontal = spacing.medium,
        titleRowPadding = spacing.small,
        titleRowGap = spacing.medium,
        seasonEpisodeTextStyle = designTokens.typography.caption,
        seasonEpisodeColor = colors.content.primary,
        metaTextStyle = designTokens.typography.caption,
        metaColor = colors.content.secondary,
        breakpointSize = scale,
        metaHorizontalPadding = spacing.small,
        metaGap = spacing.medium,
        pressedOverlayColor = colors.surface.overlay,
        pressedOverlayShape = RoundedCornerShape(dimensions.radiusSmall),
    )
    // The interaction source is remembered so clickable keeps the same instance across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    var isPressed by remember { mutableStateOf(false) }
    // Without onClick the card gets no pointer handling at all and never shows the pressed
    // overlay.
    val interactiveModifier = if (onClick != null) {
        Modifier
            .pointerInput(onClick) {
                // waitForUpOrCancellation returns on both release and cancel, so the overlay is
                // cleared either way.
                awaitEachGesture {
                    // Passing requireUnconsumed = false lets the loop see the down event even if
                    // another handler has already consumed it.
                    awaitFirstDown(requireUnconsumed = false)
                    isPressed = true
                    waitForUpOrCancellation()
                    isPressed = false
                }
            }
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onClick,
            )
    } else {
        Modifier
    }
    // The caller's modifier comes first, so its size and padding apply before the press and click
    // handling.
    Box(modifier = modifier.then(interactiveModifier)) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(style.captionThumbnailPadding),
            horizontalAlignment = Alignment.Start,
        ) {
            // The thumbnail fills the card width at the fixed vertical height; the item's
            // new-episode flag and text drive the thumbnail tag.
            EpisodeMedia(
                style = style,
                imageUrl = item.imageUrl,
                duration = item.duration,
                showTag = item.showNewWellaLio,
                tagText = item.newWellaLioText,
                modifier = Modifier.fillMaxWidth().height(style.thumbnailVerticalHeight),
                progress = item.progress,
            )
            // Item fields are remapped here: the episode title feeds the tag, the view count
            // becomes the title, and the time-ago text becomes the subtitle.
            EpisodeInfoColumn(
                style = style,
                tagText = item.episodeTitle,
                title = item.views,
                subtitle = item.timeAgo,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Overlay drawn over the whole card while it is pressed.
        if (isPressed) {
            // matchParentSize makes the overlay take the size the Column already gave the Box, so
            // showing it never changes the layout. The clip gives it the rounded pressed shape,
            // even though the fill itself is rectangular.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(style.pressedOverlayShape)
                    .background(
                        color = style.pressedOverlayColor,
                        shape = RectangleShape,
                    ),
            )
        }
    }
}
