/*
 * Draws the overlay for one short-video page: contentPanel applies a Media-mode DesignSystemTheme
 * and then picks a fullscreen or an inline layout. Both layouts pass taps to caller callbacks,
 * usually with the ShortVideo, and keep no state of their own except the seek bar's drag position.
 * drawSeekBar reads the progress StateFlow only on the active page, shows the dragged value while
 * the thumb moves, and reports one seek when the user lets go. Text blocks are forced
 * right-to-left, while button rows and the seek bar are forced left-to-right, so the layout does
 * not depend on the app's direction.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import banner.BannerAd
import app.designsystem.button.Button
import app.designsystem.button.IconButton
import app.designsystem.button.ToggleIconButton
import image.NetworkImage
import io.siahrokh.designsystem.Mode
import kotlinx.coroutines.flow.StateFlow
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ToggleIconButtonEmphasis
import shorts.state.ShortsPlaybackProgress
import shortvideo.model.ShortVideo
import theme.DesignSystemTheme
import theme.LocalThemeSettings
import app.brush.LocalProductTheme as LocalThemeTokens

/**
 * Fullscreen row holding a bookmark toggle and then a rounded pill with download, speed, quality,
 * share and exit-fullscreen buttons. Callbacks about the video receive item. The speed, quality
 * and fullscreen callbacks take no arguments, so the caller must know which video is current.
 */
@Composable
private fun drawActionRow(
    item: ShortVideo,
    selectedQuality: String,
    isBookmarked: Boolean,
    isBookmarkLoading: Boolean,
    onClickFullscreen: () -> Unit,
    onBookmarkClick: (ShortVideo, Boolean) -> Unit,
    onDownloadClick: (ShortVideo) -> Unit,
    onShareClick: (ShortVideo) -> Unit,
    onSpeedClick: () -> Unit,
    onQualityClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalThemeTokens.current
    val sizes = theme.sizes
    val colors = theme.colors
    val spacing = theme.spacing
    // Shared by every button here, so each button's drawing is cut to the medium rounded corners.
    val buttonModifier = Modifier.clip(RoundedCornerShape(sizes.cornerMedium))
    // The square side is the icon plus small spacing on each side. With, say, small = 8.dp and
    // iconSize = 24.dp, the side is 40.dp. It builds on buttonModifier, so the same clip comes
    // first.
    val iconButtonModifier = buttonModifier.size(spacing.small * 2 + sizes.iconSize)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing.small)
    ) {
        // Passing the current isBookmarked lets the caller tell an add from a remove. While
        // isBookmarkLoading is true, the toggle shows its Loading state instead of Rest.
        ToggleIconButton(
            iconRes = R.drawable.ic_bookmark_line,
            selectedIconRes = R.drawable.ic_bookmark_solid,
            modifier = buttonModifier,
            size = ButtonSize.Medium,
            emphasis = ToggleIconButtonEmphasis.Dim,
            state = if (isBookmarkLoading) ButtonState.Loading else ButtonState.Rest,
            selected = isBookmarked,
            text = stringResource(R.string.shorts_bookmark),
            selectedText = stringResource(R.string.shorts_remove_bookmark),
            onClick = { onBookmarkClick(item, isBookmarked) },
        )

        // Clip comes before background so the fill takes the small rounded corners. Padding comes
        // after, so it insets the buttons inside the fill.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(sizes.cornerSmall))
                .background(colors.background.primary, RectangleShape)
                .padding(horizontal = spacing.xSmall, vertical = spacing.xxSmall),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.xSmall)
        ) {
            IconButton(
                icon = painterResource(R.drawable.ic_download_02_solid),
                modifier = iconButtonModifier,
                size = ButtonSize.Medium,
                emphasis = IconButtonEmphasis.Primary,
                appearance = ButtonAppearance.Ghost,
                contentDescription = stringResource(R.string.shorts_download),
                onClick = { onDownloadClick(item) },
            )

            IconButton(
                icon = painterResource(R.drawable.ic_zap_fast_solid),
                modifier = iconButtonModifier,
                contentDescription = stringResource(R.string.shorts_speed),
                onClick = onSpeedClick,
                size = ButtonSize.Medium,
                emphasis = IconButtonEmphasis.Primary,
                appearance = ButtonAppearance.Ghost,
            )

            // The Box lets the quality badge sit on top of the settings button instead of taking
            // its own slot in the row.
            Box {
                IconButton(
                    icon = painterResource(R.drawable.ic_settings_01_solid),
                    modifier = iconButtonModifier,
                    contentDescription = stringResource(R.string.shorts_quality),
                    onClick = onQualityClick,
                    size = ButtonSize.Medium,
                    emphasis = IconButtonEmphasis.Primary,
                    appearance = ButtonAppearance.Ghost,
                )

                // Keyed on selectedQuality, so normalizeQuality runs again only when the label
                // changes, for example turning "720p" into "HD".
                val qualityLabel = remember(selectedQuality) { normalizeQuality(selectedQuality) }
                // A blank result, such as the one an empty selectedQuality gives, leaves out the
                // badge entirely.
                if (!qualityLabel.isBlank()) {
                    // The badge is centred at the bottom of the button and lifted by xxSmall. The
                    // fixed badgeHeight, 8sp font and 7sp line height keep it to one short line on
                    // top of the icon.
                    Text(
                        text = qualityLabel,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .offset(y = -spacing.xxSmall)
                            .wrapContentWidth()
                            .height(sizes.badgeHeight)
                            .clip(RoundedCornerShape(sizes.cornerXSmall))
                            .background(colors.fill.accent, RectangleShape),
                        color = colors.content.onAccent,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = theme.typography.caption.copy(fontSize = 8.sp, lineHeight = 7.sp),
                    )
                }
            }

            IconButton(
                icon = painterResource(R.drawable.ic_share_06_solid),
                modifier = iconButtonModifier,
                contentDescription = stringResource(R.string.shorts_share),
                onClick = { onShareClick(item) },
                size = ButtonSize.Medium,
                emphasis = IconButtonEmphasis.Primary,
                appearance = ButtonAppearance.Ghost,
            )

            IconButton(
                icon = painterResource(R.drawable.ic_minimize_02_solid),
                modifier = iconButtonModifier,
                contentDescription = stringResource(R.string.shorts_exit_fullscreen),
                onClick = onClickFullscreen,
                size = ButtonSize.Medium,
                emphasis = IconButtonEmphasis.Primary,
                appearance = ButtonAppearance.Ghost,
            )
        }
    }
}

/**
 * Fullscreen top title. The whole text is the tap target, and it is forced right-to-left so it
 * starts from the right edge whatever the app direction is.
 */
@Composable
private fun drawHeader(title: String, onClick: () -> Unit, modifier: Modifier) {
    val theme = LocalThemeTokens.current
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Text(
            text = title,
            modifier = modifier.clickable(onClick = onClick),
            style = theme.typography.caption
        )
    }
}

/**
 * Inline title block: a More button and the title share one row, and an optional description sits
 * below them, all on the secondary background.
 */
@Composable
private fun drawTitle(title: String, description: String, onMoreClick: () -> Unit, modifier: Modifier) {
    // A blank title drops the whole block, including a description that has text.
    if (title.isBlank()) return
    val theme = LocalThemeTokens.current
    val spacing = theme.spacing
    Column(
        modifier = modifier
            .background(theme.colors.background.secondary, RectangleShape)
            .padding(horizontal = spacing.large, vertical = spacing.small),
        horizontalAlignment = Alignment.End
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.small)
        ) {
            Button(
                text = stringResource(R.string.shorts_more),
                size = ButtonSize.Small,
                emphasis = ButtonEmphasis.Primary,
                appearance = ButtonAppearance.Ghost,
                icon = painterResource(R.drawable.ic_chevron_down_line),
                onClick = onMoreClick,
            )

            // weight(1f) lets the title take whatever width the More button leaves, so a long
            // title wraps instead of pushing the button out of the row.
            val titleModifier = Modifier.weight(1f)
            // Right-to-left applies only to the title text, not to the row, so the button's place
            // follows the surrounding direction.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                Text(
                    text = title,
                    modifier = titleModifier,
                    style = theme.typography.caption
                )
            }
        }

        // The description line appears only when it has visible text.
        if (!description.isBlank()) {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                Text(
                    text = description,
                    style = theme.typography.caption
                )
            }
        }
    }
}

/**
 * Fills the screen with the primary background and layers three parts on it: the header at the
 * top, the play/pause control in the centre, and the action row with the seek bar at the bottom.
 * Every callback is forwarded unchanged.
 */
@Composable
private fun fullscreenPanel(
    item: ShortVideo,
    progressFlow: StateFlow<ShortsPlaybackProgress>,
    isActive: Boolean,
    isPlaying: Boolean,
    isMuted: Boolean,
    selectedQuality: String,
    isBookmarked: Boolean,
    isBookmarkLoading: Boolean,
    onClickFullscreen: () -> Unit,
    onBookmarkClick: (ShortVideo, Boolean) -> Unit,
    onDownloadClick: (ShortVideo) -> Unit,
    onShareClick: (ShortVideo) -> Unit,
    onMoreClick: (ShortVideo) -> Unit,
    onTogglePlayPause: () -> Unit,
    onToggleMute: () -> Unit,
    onSpeedClick: () -> Unit,
    onQualityClick: () -> Unit,
    onSeekTo: (Int) -> Unit,
) {
    val theme = LocalThemeTokens.current
    val spacing = theme.spacing
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colors.background.primary, RectangleShape)
    ) {
        // Tapping the header goes to onMoreClick with the item, the same callback the inline More
        // button uses.
        drawHeader(
            title = item.title,
            onClick = { onMoreClick(item) },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .drawBehind {
                    // drawBehind comes before padding in the chain, so the gradient covers the
                    // padded area too. It fades from the background colour at the top to
                    // transparent at the bottom edge.
                    drawRect(Brush.verticalGradient(listOf(theme.colors.background.primary, Color.Transparent)))
                }
                .padding(start = spacing.large, top = spacing.medium, end = spacing.large, bottom = spacing.xLarge)
        )

        PlayPauseButton(isPlaying, onTogglePlayPause, Modifier.align(Alignment.Center))

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = spacing.large, end = spacing.large, bottom = spacing.large),
            verticalArrangement = Arrangement.spacedBy(spacing.large)
        ) {
            // Left-to-right keeps the action buttons in a fixed order in either app direction.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                drawActionRow(
                    item = item,
                    selectedQuality = selectedQuality,
                    isBookmarked = isBookmarked,
                    isBookmarkLoading = isBookmarkLoading,
                    onClickFullscreen = onClickFullscreen,
                    onBookmarkClick = onBookmarkClick,
                    onDownloadClick = onDownloadClick,
                    onShareClick = onShareClick,
                    onSpeedClick = onSpeedClick,
                    onQualityClick = onQualityClick,
                )
            }

            // isFullscreen = true makes drawSeekBar use wider track padding, plain medium bottom
            // padding and the time labels.
            drawSeekBar(
                progressFlow = progressFlow,
                isFullscreen = true,
                isActive = isActive,
                duration = item.duration,
                onSeek = onSeekTo,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Public entry point for a page's controls. It wraps everything in DesignSystemTheme with
 * Mode.Media and the style from LocalThemeSettings, then picks the layout from isFullscreen. The
 * fullscreen layout gets the play/pause, speed and quality callbacks. The inline layout gets the
 * banner and program callbacks.
 */
@Composable
fun contentPanel(
    item: ShortVideo,
    isBookmarked: Boolean,
    isBookmarkLoading: Boolean,
    progressFlow: StateFlow<ShortsPlaybackProgress>,
    isPlaying: Boolean,
    isMuted: Boolean,
    selectedQuality: String,
    isFullscreen: Boolean,
    showControls: Boolean,
    isCurrentPage: Boolean,
    onClickFullscreen: () -> Unit,
    onBookmarkClick: (ShortVideo, Boolean) -> Unit,
    onDownloadClick: (ShortVideo) -> Unit,
    onShareClick: (ShortVideo) -> Unit,
    onMoreClick: (ShortVideo) -> Unit,
    onProgramClick: (String) -> Unit,
    isBannerVisible: Boolean,
    bannerUrl: String?,
    onBannerClick: () -> Unit,
    onBannerClose: () -> Unit,
    onBannerLoadSuccess: () -> Unit,
    onBannerLoadFailure: () -> Unit,
    onTogglePlayPause: () -> Unit,
    onToggleMute: () -> Unit,
    onSpeedClick: () -> Unit,
    onQualityClick: () -> Unit,
    onSeekTo: (Int) -> Unit,
    maxWidth: Dp,
    maxHeight: Dp,
    isSeeking: Boolean = false,
    isActive: Boolean,
    showInfo: Boolean = true,
) {
    DesignSystemTheme(
        mode = Mode.Media,
        style = LocalThemeSettings.current.style,
    ) {
        if (isFullscreen) {
            fullscreenPanel(
                item = item,
                progressFlow = progressFlow,
                isActive = isActive,
                isPlaying = isPlaying,
                isMuted = isMuted,
                selectedQuality = selectedQuality,
                isBookmarked = isBookmarked,
                isBookmarkLoading = isBookmarkLoading,
                onClickFullscreen = onClickFullscreen,
                onBookmarkClick = onBookmarkClick,
                onDownloadClick = onDownloadClick,
                onShareClick = onShareClick,
                onMoreClick = onMoreClick,
                onTogglePlayPause = onTogglePlayPause,
                onToggleMute = onToggleMute,
                onSpeedClick = onSpeedClick,
                onQualityClick = onQualityClick,
                onSeekTo = onSeekTo,
            )
        } else {
            // The info column shows only when showControls and showInfo are both true. Its
            // overflow button is wired to onClickFullscreen.
            inlinePanel(
                item = item,
                isBookmarked = isBookmarked,
                isBookmarkLoading = isBookmarkLoading,
                isActive = isActive,
                isInfoVisible = showControls && showInfo,
                progressFlow = progressFlow,
                maxWidth = maxWidth,
                onBookmarkClick = onBookmarkClick,
                onDownloadClick = onDownloadClick,
                onShareClick = onShareClick,
                onOptionsClick = onClickFullscreen,
                onMoreClick = onMoreClick,
                onProgramClick = onProgramClick,
                isBannerVisible = isBannerVisible,
                bannerUrl = bannerUrl,
                onBannerClick = onBannerClick,
                onBannerClose = onBannerClose,
                onBannerLoadSuccess = onBannerLoadSuccess,
                onBannerLoadFailure = onBannerLoadFailure,
                onSeekTo = onSeekTo,
                modifier = Modifier,
            )
        }
    }
}

/**
 * Right-aligned column: bookmark, download and share buttons first, then a row with the banner
 * slot and an overflow button, then the program chip.
 */
@Composable
private fun drawInfoPanel(
    item: ShortVideo,
    isBookmarked: Boolean,
    isBookmarkLoading: Boolean,
    maxWidth: Dp,
    onBookmarkClick: (ShortVideo, Boolean) -> Unit,
    onDownloadClick: (ShortVideo) -> Unit,
    onShareClick: (ShortVideo) -> Unit,
    onOptionsClick: () -> Unit,
    onProgramClick: (String) -> Unit,
    isBannerVisible: Boolean,
    bannerUrl: String?,
    onBannerClick: () -> Unit,
    onBannerClose: () -> Unit,
    onBannerLoadSuccess: () -> Unit,
    onBannerLoadFailure: () -> Unit,
    modifier: Modifier,
) {
    val theme = LocalThemeTokens.current
    val sizes = theme.sizes
    val spacing = theme.spacing
    // No shared pill surrounds these buttons, so each one gets its own rounded background in the
    // primary colour.
    val iconButtonModifier = Modifier
        .clip(RoundedCornerShape(sizes.cornerMedium))
        .background(theme.colors.background.primary, RectangleShape)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing.xSmall),
        horizontalAlignment = Alignment.End
    ) {
        // Like the fullscreen row, it passes the current bookmark state so the caller can choose
        // between adding and removing.
        ToggleIconButton(
            iconRes = R.drawable.ic_bookmark_line,
            selectedIconRes = R.drawable.ic_bookmark_solid,
            modifier = Modifier.clip(RoundedCornerShape(theme.sizes.cornerMedium)),
            size = ButtonSize.Medium,
            emphasis = ToggleIconButtonEmphasis.Dim,
            state = if (isBookmarkLoading) ButtonState.Loading else ButtonState.Rest,
            selected = isBookmarked,
            text = stringResource(R.string.shorts_bookmark),
            selectedText = stringResource(R.string.shorts_remove_bookmark),
            onClick = { onBookmarkClick(item, isBookmarked) },
        )

        IconButton(
            icon = painterResource(R.drawable.ic_download_02_line),
            modifier = iconButtonModifier,
            size = ButtonSize.Medium,
            emphasis = IconButtonEmphasis.Primary,
            appearance = ButtonAppearance.Ghost,
            contentDescription = stringResource(R.string.shorts_download),
            onClick = { onDownloadClick(item) },
        )

        IconButton(
            icon = painterResource(R.drawable.ic_share_06_solid),
            modifier = iconButtonModifier,
            size = ButtonSize.Medium,
            emphasis = IconButtonEmphasis.Primary,
            appearance = ButtonAppearance.Ghost,
            contentDescription = stringResource(R.string.shorts_share),
            onClick = { onShareClick(item) },
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.large, Alignment.End)
        ) {
            // weight(1f) gives the slot all the row width left beside the overflow button, and
            // aspectRatio sets its height from that width. The box keeps this space with or
            // without a banner, so the column's height does not change when the banner loads or
            // closes.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(5.974684f)
            ) {
                // The banner is drawn only when the caller's flag is set and the url is non-null
                // and non-blank. Click, close, load success and load failure are all reported
                // back, and the caller owns isBannerVisible.
                if (isBannerVisible && bannerUrl != null && !bannerUrl.isBlank()) {
                    BannerAd(
                        url = bannerUrl,
                        onClick = onBannerClick,
                        onClose = onBannerClose,
                        onLoadSuccess = onBannerLoadSuccess,
                        onLoadFailure = onBannerLoadFailure,
                        title = stringResource(R.string.shorts_banner_ad),
                        closeDescription = stringResource(R.string.shorts_close_banner_ad),
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            // The overflow button calls onOptionsClick with no item.
            IconButton(
                icon = painterResource(R.drawable.ic_dots_vertical),
                modifier = iconButtonModifier,
                size = ButtonSize.Medium,
                emphasis = IconButtonEmphasis.Primary,
                appearance = ButtonAppearance.Ghost,
                contentDescription = stringResource(R.string.shorts_more),
                onClick = onOptionsClick,
            )
        }

        // drawProgram draws nothing when the program title is blank.
        drawProgram(
            programId = item.programId,
            programTitle = item.programTitle,
            imageUrl = item.programImage,
            maxWidth = maxWidth,
            onProgramClick = onProgramClick,
        )
    }
}

/**
 * Non-fullscreen layout: an animated info column sits above the title block and the seek bar.
 * isInfoVisible controls only the info column.
 */
@Composable
private fun inlinePanel(
    item: ShortVideo,
    isBookmarked: Boolean,
    isBookmarkLoading: Boolean,
    isActive: Boolean,
    isInfoVisible: Boolean,
    progressFlow: StateFlow<ShortsPlaybackProgress>,
    maxWidth: Dp,
    onBookmarkClick: (ShortVideo, Boolean) -> Unit,
    onDownloadClick: (ShortVideo) -> Unit,
    onShareClick: (ShortVideo) -> Unit,
    onOptionsClick: () -> Unit,
    onMoreClick: (ShortVideo) -> Unit,
    onProgramClick: (String) -> Unit,
    isBannerVisible: Boolean,
    bannerUrl: String?,
    onBannerClick: () -> Unit,
    onBannerClose: () -> Unit,
    onBannerLoadSuccess: () -> Unit,
    onBannerLoadFailure: () -> Unit,
    onSeekTo: (Int) -> Unit,
    modifier: Modifier,
) {
    val theme = LocalThemeTokens.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(theme.spacing.xSmall),
        horizontalAlignment = Alignment.End
    ) {
        // On enter, the column slides up from its own full height below (offset it) while fading
        // in, both over 600 ms on the standard ease-in-out curve. ExitTransition.None makes it
        // vanish at once when isInfoVisible turns false.
        AnimatedVisibility(
            visible = isInfoVisible,
            enter = slideInVertically(
                animationSpec = tween(600, easing = CubicBezierEasing(0.42f, 0.0f, 0.58f, 1.0f))
            ) { it } + fadeIn(
                animationSpec = tween(600, easing = CubicBezierEasing(0.42f, 0.0f, 0.58f, 1.0f))
            ),
            exit = ExitTransition.None,
        ) {
            drawInfoPanel(
                item = item,
                isBookmarked = isBookmarked,
                isBookmarkLoading = isBookmarkLoading,
                maxWidth = maxWidth,
                onBookmarkClick = onBookmarkClick,
                onDownloadClick = onDownloadClick,
                onShareClick = onShareClick,
                onOptionsClick = onOptionsClick,
                onProgramClick = onProgramClick,
                isBannerVisible = isBannerVisible,
                bannerUrl = bannerUrl,
                onBannerClick = onBannerClick,
                onBannerClose = onBannerClose,
                onBannerLoadSuccess = onBannerLoadSuccess,
                onBannerLoadFailure = onBannerLoadFailure,
                modifier = Modifier.padding(horizontal = theme.spacing.large),
            )
        }

        // The title block and seek bar are stacked with no spacing and stay visible whatever
        // isInfoVisible is.
        Column(modifier = Modifier.fillMaxWidth()) {
            drawTitle(
                title = item.title,
                description = item.description,
                onMoreClick = { onMoreClick(item) },
                modifier = Modifier.fillMaxWidth()
            )

            // isFullscreen = false gives a thinner track padding, an extra xxSmall of bottom
            // padding and no time labels.
            drawSeekBar(
                progressFlow = progressFlow,
                isFullscreen = false,
                isActive = isActive,
                duration = item.duration,
                onSeek = onSeekTo,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Chip showing the program title beside a square thumbnail. Tapping it hands the program id to
 * onProgramClick.
 */
@Composable
private fun drawProgram(
    programId: String,
    programTitle: String,
    imageUrl: String,
    maxWidth: Dp,
    onProgramClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank title hides the chip even when an id and an image are present.
    if (programTitle.isBlank()) return
    val theme = LocalThemeTokens.current
    val spacing = theme.spacing
    // The subtraction below removes four things: large on both sides (the horizontal padding
    // inlinePanel gives drawInfoPanel), the thumbnail, the chip's small start and xSmall end
    // padding, and the xSmall gap. With, say, maxWidth 360.dp, large 16, thumbnail 40, small 8 and
    // xSmall 4, it gives 272.dp.
    val sizes = theme.sizes
    // Width left for the title next to the thumbnail, never below the minimum.
    val titleMaxWidth = (maxWidth - spacing.large * 2 - sizes.thumbnailSize - spacing.small - spacing.xSmall - spacing.xSmall)
        .coerceAtLeast(spacing.xxxLarge)
    val isProgramIdBlank = programId.isBlank()
    // Clip comes before background and clickable so the fill and the touch feedback follow the
    // rounded corners.
    var containerModifier = Modifier
        .clip(RoundedCornerShape(sizes.cornerMedium))
        .background(theme.colors.background.primary, RectangleShape)
    // Only a non-blank id makes the chip clickable. A blank id leaves it display-only, and
    // onProgramClick is never called with a blank string.
    if (!isProgramIdBlank) {
        containerModifier = containerModifier.clickable { onProgramClick(programId) }
    }
    // Padding is applied after clickable, so the padded edge is part of the tap target.
    Row(
        modifier = containerModifier.padding(
            start = spacing.small,
            top = spacing.xSmall,
            end = spacing.xSmall,
            bottom = spacing.xSmall
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing.xSmall)
    ) {
        // Right-to-left wraps only the title. The width cap plus maxLines = 1 stops a long title
        // from pushing the thumbnail out of the chip.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Text(
                text = programTitle,
                modifier = Modifier.widthIn(max = titleMaxWidth),
                maxLines = 1,
                style = theme.typography.caption
            )
        }

        // Crop fills the square thumbnail without distortion, and the program title doubles as its
        // content description.
        NetworkImage(
            url = imageUrl,
            contentDescription = programTitle,
            modifier = Modifier
                .size(sizes.thumbnailSize)
                .clip(RoundedCornerShape(sizes.cornerMedium)),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Slider over the playback position, from 0 to duration. It shows the live or dragged position,
 * and in fullscreen it adds current and total time labels below.
 */
@Composable
private fun drawSeekBar(
    progressFlow: StateFlow<ShortsPlaybackProgress>,
    isFullscreen: Boolean,
    isActive: Boolean,
    duration: Int,
    onSeek: (Int) -> Unit,
    modifier: Modifier,
) {
    val theme = LocalThemeTokens.current
    // Only an active page follows the player; others show an empty progress.
    val progressState: State<ShortsPlaybackProgress> = if (isActive) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
        // resumes afterwards.
        progressFlow.collectAsStateWithLifecycle()
    } else {
        // Inactive pages never subscribe to progressFlow, so player ticks do not recompose them.
        // The slider shows this fixed ShortsPlaybackProgress(0)'s position and stays disabled.
        remember { mutableStateOf(ShortsPlaybackProgress(0)) }
    }
    // Null while no drag is in progress. During a drag it holds the thumb value, so player updates
    // cannot pull the thumb back.
    val dragPosition = remember { mutableStateOf<Int?>(null) }
    val seekLabel = stringResource(R.string.shorts_seek)
    // Keyed on progressState because switching isActive swaps in a different State object. The
    // drag value wins: dragging to 42 shows 42 even while the player reports 10.
    val displayedPosition = remember(progressState) {
        derivedStateOf { dragPosition.value ?: progressState.value.position }
    }
    // rememberUpdatedState lets the lambda below, which is remembered only once, still call the
    // newest onSeek.
    val currentOnSeek = rememberUpdatedState(onSeek)
    // Clearing dragPosition before seeking hands the display back to the player's progress.
    val onSeekFinished: (Int) -> Unit = remember {
        { position ->
            dragPosition.value = null
            currentOnSeek.value(position)
        }
    }
    // In fullscreen the track gets xSmall vertical padding, and inline only xxSmall. Inline bottom
    // padding adds xxSmall on top of medium.
    val trackPadding = if (isFullscreen) theme.spacing.xSmall else theme.spacing.xxSmall
    val bottomPadding = if (isFullscreen) {
        theme.spacing.medium
    } else {
        theme.spacing.xxSmall + theme.spacing.medium
    }

    // Left-to-right keeps the slider filling from the left and keeps the current time before the
    // total in either app direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Column(modifier = modifier.padding(bottom = bottomPadding)) {
            // Drag values are cut to whole numbers, so 42.9 becomes 42. On release, a seek happens
            // only if a drag value exists, so a release with no value change reports nothing.
            Slider(
                value = displayedPosition.value.toFloat(),
                onValueChange = { dragPosition.value = it.toInt() },
                onValueChangeFinished = { dragPosition.value?.let(onSeekFinished) },
                valueRange = 0f..duration.toFloat(),
                enabled = isActive,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = trackPadding)
                    .semantics { contentDescription = seekLabel }
            )

            // Time labels appear only in fullscreen: the left one follows the displayed position,
            // and the right one shows the full duration.
            if (isFullscreen) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = formatTime(displayedPosition.value),
                        style = theme.typography.caption
                    )
                    Text(
                        text = formatTime(duration),
                        style = theme.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Whole minutes, then seconds padded to two digits. For example, 125 gives minutes 2 and remainder
 * 5, so "2:05". There is no hour field, so 3600 gives "60:00".
 */
private fun formatTime(seconds: Int): String {
    val minutes = seconds / 60
    val remainder = seconds % 60
    return "$minutes:${remainder.toString().padStart(2, '0')}"
}

// Persian and Arabic-Indic digits count as digits; no digits falls back to the raw label.
private fun normalizeQuality(value: String): String {
    // Digits from anywhere in the string are joined in order into one number. "1080p60" gives
    // 108060, and "۷۲۰p" gives 720. Starting the fold at null keeps the result null when no digit
    // occurs.
    val numeric = value.mapNotNull { ch ->
        when (ch) {
            in '0'..'9' -> ch.digitToInt()
            in '\u06F0'..'\u06F9' -> ch - '\u06F0'
            in '\u0660'..'\u0669' -> ch - '\u0660'
            else -> null
        }
    }.fold<Int, Int?>(null) { total, digit -> (total ?: 0) * 10 + digit }
    // Thresholds are checked from the top. Both 1080 and 108060 give "FHD", 720 up to 1079 gives
    // "HD", and anything lower keeps its number, so 480 gives "480P".
    return when {
        // Without digits, the first four characters are uppercased: "auto" becomes "AUTO", and an
        // empty label stays empty, which hides the badge.
        numeric == null -> value.take(4).uppercase()
        numeric >= 1080 -> "FHD"
        numeric >= 720 -> "HD"
        else -> "${numeric}P"
    }
}
