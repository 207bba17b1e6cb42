/*
 * Renders one archive carousel card: a cropped 16:9 thumbnail with an optional duration label, a
 * one-line title, and an optional row of source and progress text. Spacing, radii, colours and
 * typography come from LocalDesignTokens. ArchiveCarouselCard packs a set of them into a
 * CountdownListener and hands it to ArchiveCarouselTexts, which reads the row's padding, spacing,
 * separator size and caption style from it. Focus is read from the same interaction source that
 * clickable uses, and it drives both the meta text colours and a tint drawn over the whole card.
 */
package app.archive

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.logo.LogoImage
import app.theme.DesignSystemTheme
import app.brush.LocalProductTheme as LocalDesignTokens
import app.theme.LocalThemeConfig
import app.theme.scale.DimensionScale
import io.siahrokh.designsystem.Mode
import net.jalvatec.R

/**
 * Lays out title and subtitle on one start-aligned row and skips any blank text; for example,
 * title "News" with subtitle "" gives a single text and no separator.
 */
@Composable
fun ArchiveCarouselTexts(
    title: String,
    subtitle: String,
    titleColor: Color,
    subtitleColor: Color,
    style: CountdownListener
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = style.metaPadding),
        horizontalArrangement = Arrangement.spacedBy(style.metaSpacing, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (title.isNotBlank()) {
            // weight with fill = false lets the title shrink and ellipsize when the row runs out
            // of space, so the subtitle keeps its own width, yet the title never grows past its
            // text.
            Text(
                text = title,
                modifier = Modifier.weight(1f, fill = false),
                color = titleColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.heaCaptionSemiBold
            )
        }
        // The separator appears only between two visible texts, so one text alone never has a
        // stray dot beside it.
        if (title.isNotBlank() && subtitle.isNotBlank()) {
            // The separator is a square of spacingXXSmall on each side, filled with subtitleColor.
            Box(
                modifier = Modifier.width(style.spacingXXSmall).height(style.spacingXXSmall).background(subtitleColor)
            )
        }
        if (subtitle.isNotBlank()) {
            Text(
                text = subtitle,
                color = titleColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.heaCaptionSemiBold
            )
        }
    }
}

@Composable
fun ArchiveCarouselCard(
    imageUrl: String, title: String, duration: String, modifier: Modifier,
    style: Dp?, isLive: Boolean, timeAgo: String, source: String?,
    progress: String?, watched: Boolean, onClick: () -> Unit
) {
    val tokens = LocalDesignTokens.current
    val defaultWidth = 240.dp
    val spacing = tokens.spacing
    val radius = tokens.radius
    val colors = tokens.colors
    val typography = tokens.typography
    val cardShape = RoundedCornerShape(radius.medium)
    val titleShape = RoundedCornerShape(radius.medium)
    val overlayShape = RoundedCornerShape(radius.small)
    val hairline = 1.dp
    // When DimensionScale.factor is positive, the 1dp hairline is passed through
    // DimensionScale.scale; otherwise it stays at 1dp.
    val dotSize = if (DimensionScale.factor > 0) DimensionScale.scale(hairline) else hairline
    // Arguments are positional, so their order must match CountdownListener's constructor; in this
    // file the object is only passed on to ArchiveCarouselTexts.
    val cardStyle = CountdownListener(
        defaultWidth,
        spacing.medium,
        cardShape,
        colors.surface.border,
        spacing.small,
        RoundedCornerShape(radius.small),
        colors.overlay.background,
        colors.content.primary,
        typography.caption,
        spacing.xSmall,
        spacing.large,
        spacing.xSmall,
        spacing.xSmall,
        spacing.small,
        titleShape,
        colors.content.primary,
        typography.title,
        spacing.small,
        RoundedCornerShape(radius.large),
        spacing.xSmall,
        colors.content.secondary,
        colors.content.primary,
        dotSize,
        colors.content.secondary,
        colors.content.primary,
        typography.meta,
        spacing.xSmall,
        spacing.small,
        colors.overlay.focused,
        overlayShape
    )
    // A null style falls back to the 240dp default width.
    val width = style ?: defaultWidth
    // remember keeps one interaction source across recompositions, so focus tracking is not reset;
    // the same source is given to clickable, which supplies the focus events.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value
    var titleColor = colors.content.secondary
    var subtitleColor = colors.content.secondary
    if (isFocused) {
        titleColor = colors.content.primary
    }
    if (isFocused) {
        subtitleColor = colors.content.primary
    }
    // Null and blank values count alike, so the meta row is shown only if at least one of the two
    // has visible text.
    val hasMeta = !source.isNullOrBlank() || !progress.isNullOrBlank()

    // indication = null removes the default press effect; the focused overlay at the end of this
    // Box gives the visual feedback instead.
    Box(
        modifier = modifier.width(width).clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With the default 240dp width, the 16:9 ratio gives a thumbnail 135dp tall; clip and
            // border share cardShape so their corners line up.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(cardShape)
                    .border(0.5.dp, colors.surface.border, cardShape)
            ) {
                LogoImage(
                    imageUrl,
                    stringResource(R.string.episode_image_description),
                    Modifier.fillMaxSize().clip(cardShape),
                    null,
                    ContentScale.Crop
                )
                if (duration.isNotBlank()) {
                    val config = LocalThemeConfig.current
                    // The duration label is drawn inside DesignSystemTheme in Mode.Media, keeping
                    // the current product and theme from LocalThemeConfig.
                    DesignSystemTheme(Mode.Media, config.product, config.theme) {
                        Text(
                            text = duration,
                        )
                    }
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth().padding(start = spacing.xSmall),
                verticalArrangement = Arrangement.spacedBy(spacing.xSmall),
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(spacing.small).clip(titleShape)
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.content.primary,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.title
                    )
                }
                if (hasMeta) {
                    // A null source or progress becomes an empty string, which
                    // ArchiveCarouselTexts then hides together with the separator.
                    ArchiveCarouselTexts(
                        source ?: "",
                        progress ?: "",
                        titleColor,
                        subtitleColor,
                        cardStyle
                    )
                }
            }
        }
        // Tints the whole card while it has focus.
        if (isFocused) {
            // Declared after the Column so it draws on top; matchParentSize covers the card
            // without changing its measured size.
            Box(
                modifier = Modifier.matchParentSize().clip(overlayShape).background(colors.overlay.focused)
            )
        }
    }
}
