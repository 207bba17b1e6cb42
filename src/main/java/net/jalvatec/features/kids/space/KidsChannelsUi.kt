/*
 * Builds the Compose UI for a kids channel list, with two separate views. The first is a section
 * that shows a headline, a paused message with a retry button on error, and a grid of round
 * channel logos. The second is a side panel that slides in and lists channels as rows, each with a
 * logo, a title and an optional age tag. ChannelsSection passes its state to
 * ChannelsStatusContent, which decides what to draw and uses ChannelGrid for the logos.
 * AnimatedChannelsPanel wraps ChannelsPanel, whose rows are ChannelHeader. Every composable reads
 * its spacing, colors and type from the LocalDesignTokens composition local.
 */
@file:JvmName("KidsChannelsUi")

package net.jalvatec.features.kids.space

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagType
import app.brush.LocalProductTheme as LocalDesignTokens
import app.designsystem.button.Button
import app.designsystem.button.IconButton
import section.SectionHeader
import app.ui.logo.LogoImage
import ui.tag.Tag

/**
 * Lays the channels out in rows of equal-sized circular logos and reports a tapped logo through
 * onChannelClick.
 */
@Composable
fun ChannelGrid(
    items: List<KidsChannel>,
    onChannelClick: (KidsChannel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tokens = LocalDesignTokens.current
    // Uses 4 columns when the smallest screen width is at least 600dp and 3 otherwise, so a 360dp
    // phone gets 3 columns.
    val columns = if (LocalConfiguration.current.smallestScreenWidthDp >= 600) 4 else 3
    val spacing = tokens.spacing
    val horizontalSpacing = spacing.spacingMd
    val verticalSpacing = spacing.spacing2xs
    // BoxWithConstraints supplies maxWidth for the cell math below. For example, with maxWidth
    // 360dp, 3 columns and a 16dp gap, each cell is (360 - 32 - 32) / 3 ≈ 98.7dp.
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Cells share the width left after the outer padding and the gaps between columns
        val cellWidth = (maxWidth - horizontalSpacing * 2 - horizontalSpacing * (columns - 1)) / columns
        // This padding and the Row spacing below must match the two horizontalSpacing terms in
        // cellWidth, or the last cell in a row will not fit.
        Column(
            modifier = Modifier.padding(horizontal = horizontalSpacing),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        ) {
            // chunked splits the list into rows of at most `columns` items. A shorter last row
            // keeps the same cell size and starts at the left edge. An empty list draws no rows.
            items.chunked(columns).forEach { rowItems ->
                Row(horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)) {
                    // The clip comes before clickable, so the touch area and ripple follow the
                    // circle. A missing logo URL becomes an empty string, and the placeholder
                    // drawable is passed for that case.
                    rowItems.forEach { channel ->
                        LogoImage(
                            imageUrl = channel.logoUrl.orEmpty(),
                            description = channel.title,
                            modifier = Modifier
                                .size(cellWidth)
                                .clip(CircleShape)
                                .clickable { onChannelClick(channel) },
                            imageResId = R.drawable.ic_placeholder_tw_circle_black,
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a full-height panel with a fixed width of 292dp. It has a title bar with a close button
 * above a scrolling list of channel rows.
 */
@Composable
fun ChannelsPanel(
    items: List<KidsChannel>,
    modifier: Modifier,
    onDismiss: () -> Unit,
    onChannelClick: (KidsChannel) -> Unit,
) {
    val tokens = LocalDesignTokens.current
    val spacing = tokens.spacing
    Column(
        modifier = modifier
            .fillMaxHeight()
            .width(292.dp)
            .background(tokens.colors.background.surfacePrimary),
    ) {
        // SpaceBetween pushes the title to the start and the close button to the end of the bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.spacingXl, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.kids_channels_panel_title),
                color = tokens.colors.text.primary,
                style = tokens.typography.titleMedium,
            )

            // The close button only calls onDismiss and does not select a channel.
            IconButton(
                icon = painterResource(R.drawable.ic_x_close_line),
                emphasis = IconButtonEmphasis.Primary,
                appearance = ButtonAppearance.Ghost,
                contentDescription = stringResource(R.string.kids_channels_panel_close),
                onClick = onDismiss,
            )
        }

        // weight(1f) gives the list all the height left under the title bar, so it scrolls inside
        // the panel and does not push the panel past the screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(start = spacing.spacingMd, end = spacing.spacingMd),
            verticalArrangement = Arrangement.spacedBy(spacing.spacing3xs),
        ) {
            // The logo URL is passed as subtitle, and ChannelHeader loads that value as the logo
            // image.
            items(items) { channel ->
                ChannelHeader(
                    title = channel.title,
                    subtitle = channel.logoUrl,
                    ageTagText = channel.ageTagText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The selection is reported first and then the panel is dismissed, so
                            // one tap does both in that order.
                            onChannelClick(channel)
                            onDismiss()
                        },
                )
            }
        }
    }
}

/**
 * Picks what the channel section shows from three things: whether items is empty, errorOrEmpty,
 * and loading. The headline is always drawn once the early return is passed.
 */
@Composable
fun ChannelsStatusContent(
    headline: String,
    items: List<KidsChannel>,
    onChannelClick: (KidsChannel) -> Unit,
    errorOrEmpty: Boolean,
    loading: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    val tokens = LocalDesignTokens.current
    // Nothing to show while there are no channels and no error
    if (items.isEmpty() && !errorOrEmpty) return
    val spacing = tokens.spacing
    val textColors = tokens.colors.text
    val typography = tokens.typography
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing.spacingMd),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SectionHeader(
            title = headline,
            modifier = Modifier.fillMaxWidth(),
            trailingContent = null,
        )

        // Because of the early return above, this condition holds exactly when errorOrEmpty is
        // true. With channels present and an error, both the message and the grid are shown.
        if (items.isEmpty() || errorOrEmpty) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing.spacingMd),
                verticalArrangement = Arrangement.spacedBy(spacing.spacingXs),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.kids_live_paused_title),
                    color = textColors.primary,
                    textAlign = TextAlign.Center,
                    style = typography.titleMedium,
                )
                Text(
                    text = stringResource(R.string.kids_live_paused_caption),
                    color = textColors.secondary,
                    textAlign = TextAlign.Center,
                    style = typography.bodyMedium,
                )
            }

            // The retry button appears only on error. While loading is true it is shown in the
            // Loading state, and it calls onRetry when tapped.
            if (errorOrEmpty) {
                Button(
                    text = stringResource(R.string.try_again),
                    size = ButtonSize.Medium,
                    emphasis = ButtonEmphasis.Secondary,
                    appearance = ButtonAppearance.Fill,
                    state = if (loading) ButtonState.Loading else ButtonState.Rest,
                    onClick = onRetry,
                )
            }
        }

        // The grid goes below any message whenever channels exist, whatever the error flag says.
        if (items.isNotEmpty()) {
            ChannelGrid(
                items = items,
                onChannelClick = onChannelClick,
            )
        }
    }
}

/**
 * Shows or hides ChannelsPanel with a horizontal slide. Each lambda returns the full content width
 * as the offset, so the panel comes in from the right by its own width and leaves the same way.
 */
@Composable
fun AnimatedChannelsPanel(
    visible: Boolean,
    channels: List<KidsChannel>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onChannelClick: (KidsChannel) -> Unit,
) {
    val tokens = LocalDesignTokens.current
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxSize(),
        enter = slideInHorizontally { it },
        exit = slideOutHorizontally { it },
    ) {
        ChannelsPanel(
            items = channels,
            modifier = Modifier.padding(vertical = tokens.spacing.spacingMd),
            onDismiss = onDismiss,
            onChannelClick = onChannelClick,
        )
    }
}

/**
 * Fills the available space with the surface background and passes everything to
 * ChannelsStatusContent. A null headline falls back to the default headline string, and error is
 * passed through as errorOrEmpty.
 */
@Composable
fun ChannelsSection(
    modifier: Modifier = Modifier,
    headline: String?,
    items: List<KidsChannel>,
    onChannelClick: (KidsChannel) -> Unit,
    error: Boolean,
    loading: Boolean,
    onRetry: () -> Unit,
) {
    val tokens = LocalDesignTokens.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(tokens.colors.background.surfacePrimary),
    ) {
        ChannelsStatusContent(
            headline = headline ?: stringResource(R.string.kids_channels_headline),
            items = items,
            onChannelClick = onChannelClick,
            errorOrEmpty = error,
            loading = loading,
            onRetry = onRetry,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = tokens.spacing.spacingLg),
        )
    }
}

/**
 * Draws one panel row: a circular logo on a neutral fill, then the title, then an age tag if there
 * is one. The subtitle parameter is used only as the logo image URL.
 */
@Composable
fun ChannelHeader(
    title: String,
    subtitle: String?,
    ageTagText: String,
    modifier: Modifier,
) {
    val placeholder: Int? = R.drawable.ic_placeholder_tw_circle_black
    val tokens = LocalDesignTokens.current
    val spacing = tokens.spacing
    val colors = tokens.colors
    Row(
        modifier = modifier.padding(horizontal = spacing.spacingMd),
        horizontalArrangement = Arrangement.spacedBy(spacing.spacingSm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The neutral fill behind the clipped circle stays visible while the image is missing or
        // loading.
        Box(
            modifier = Modifier
                .size(tokens.sizes.logoMedium)
                .clip(CircleShape)
                .background(colors.fill.neutral),
        ) {
            LogoImage(
                imageUrl = subtitle.orEmpty(),
                description = title,
                modifier = Modifier.fillMaxSize(),
                imageResId = placeholder,
                contentScale = ContentScale.Crop,
            )
        }

        // weight(1f) lets the title take the space left between the logo and the tag. Long titles
        // are cut to one line with an ellipsis, which keeps the tag at the end of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = tokens.typography.titleMedium,
        )

        // An empty ageTagText leaves out the tag, and the title then stretches to the row's end.
        if (ageTagText.isNotEmpty()) {
            Tag(
                text = ageTagText,
                size = TagSize.Medium,
                emphasis = TagEmphasis.Secondary,
                type = TagType.Contained,
                isEnabled = true,
            )
        }
    }
}
