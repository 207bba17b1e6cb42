/*
 * Renders a kids channel item in two layouts: a card with a round thumbnail above a caption, and a
 * full-width list row whose colors and border come from a ChannelKidsListRowState.
 * ChannelKidsListRow turns its state into loading, current and clickable flags and hands the
 * drawing to ChannelKidsCardContent, while ChannelKidsCard lays out its own content. Both
 * press-aware layouts keep a remembered isPressed flag, set by a pointerInput gesture loop, and
 * draw a pressed color from it. LiveIndicator stacks two PulseCircle layers under a fixed badge,
 * driven by animateProgress and animateOpacity on one shared infinite transition.
 */
@file:JvmName("ChannelKidsComposables")

package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader as RemoteImage
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Product
import io.siahrokh.designsystem.Tone
import kotlin.NoWhenBranchMatchedException
import loading.LoadingIndicator
import net.jalvatec.R
import styles.channelKidsContentStyle
import styles.channelKidsLayoutStyle
import styles.channelKidsListRowContentStyle
import styles.channelKidsListRowLayoutStyle
import app.brush.LocalProductTheme as LocalDesignSystem
import app.brush.ProvideProductTheme as DesignSystemTheme

/**
 * Uses the width parameter for both the card width and the side of the square thumbnail frame, so
 * width 96.dp gives a 96×96 dp circle above a one-line centered caption, with a pressed overlay
 * over the whole card.
 */
@Composable
@JvmName("ChannelKidsCard")
fun ChannelKidsCard(
    title: String,
    imageUrl: String?,
    width: Dp,
    modifier: Modifier = Modifier,
    placeholder: Int?,
    isLive: Boolean,
    isCurrent: Boolean,
    isLoading: Boolean,
    nowPlayingLabel: String = stringResource(id = R.string.now_playing),
    onClick: () -> Unit,
) {
    val contentStyle: ChannelKidsContentStyle = channelKidsContentStyle()
    val layoutStyle: ChannelKidsLayoutStyle = channelKidsLayoutStyle()
    // Remembered so the same source reaches clickable on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Written only by the gesture loop below and read to show the pressed overlay.
    var isPressed by remember { mutableStateOf(false) }
    // Same formula as badgeHeight in LiveIndicator; for example, vertical padding 4.dp and icon
    // 16.dp give 24.dp.
    val liveIndicatorHeight = layoutStyle.liveTagPaddingVertical * 2 + layoutStyle.liveTagIconSize

    // Keying pointerInput on onClick restarts the gesture loop whenever a new click lambda is
    // passed.
    val cardModifier = modifier
        .width(width)
        .pointerInput(interactionSource, onClick) {
            // Tracks the pressed state without consuming the gesture.
            awaitEachGesture {
                // With requireUnconsumed = false, a down that another handler has already consumed
                // still marks the card as pressed.
                awaitFirstDown(requireUnconsumed = false)
                isPressed = true
                // This returns on release and on cancellation alike, so the flag below is cleared
                // in both cases.
                waitForUpOrCancellation()
                isPressed = false
            }
        }
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        )

    // The outer Box lets the pressed overlay be stacked above the column through matchParentSize
    // without changing the card's measured size.
    Box(modifier = cardModifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(layoutStyle.captionToThumbnailGap),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the inner box is clipped to a circle, so the live badge in this frame can hang
            // past the circle's edge.
            Box(modifier = Modifier.size(width)) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(CircleShape),
                ) {
                    RemoteImage(
                        imageUrl,
                        title,
                        Modifier.fillMaxSize(),
                        placeholder,
                        ContentScale.Crop,
                    )
                    // The loading check runs first, so when isLoading and isCurrent are both true
                    // only the loading indicator appears and the label is skipped.
                    DesignSystemTheme(Mode.Media, Product.Kids, Tone.Light) {
                        if (isLoading) {
                            LoadingIndicator(Modifier.fillMaxSize(), null)
                        } else if (isCurrent) {
                            Text(
                                text = nowPlayingLabel,
                                maxLines = 1,
                            )
                        }
                    }
                }

                // An offset of half the badge height puts the badge's center on the bottom edge of
                // the thumbnail, for example 12.dp down for a 24.dp badge. Offset does not change
                // measured size, so the frame stays width-square and the lower half of the badge
                // overlaps the gap below.
                if (isLive) {
                    LiveIndicator(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .offset(y = liveIndicatorHeight / 2),
                    )
                }
            }

            // The caption's top padding adds to the spacedBy gap between the thumbnail and the
            // caption.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = layoutStyle.captionHorizontalPadding)
                    .padding(top = layoutStyle.captionTopPadding),
                color = contentStyle.captionColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = contentStyle.captionTextStyle,
            )
        }

        // Drawn last, so it covers both the thumbnail and the caption. Since clickable gets
        // indication = null, this overlay is the only visual press feedback.
        if (isPressed) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(contentStyle.pressedOverlayCornerRadius))
                    .background(contentStyle.pressedOverlayColor),
            )
        }
    }
}

/**
 * Draws the list-row body: a circular thumbnail with optional loading layers and live badge, next
 * to the title and an optional now-playing tag. It holds no state, so ChannelKidsListRow supplies
 * every flag.
 */
@Composable
fun ChannelKidsCardContent(
    title: String,
    imageUrl: String?,
    placeholder: Int?,
    isLive: Boolean,
    isCurrent: Boolean,
    isLoading: Boolean,
    nowPlayingLabel: String,
) {
    val layout: ChannelKidsListRowLayoutStyle = channelKidsListRowLayoutStyle()
    // One value serves as both the tag's horizontal padding and the gap between its dot and its
    // label.
    val nowPlayingSpacing = layout.tagPaddingHorizontal
    val rowStyle: ChannelKidsListRowContentStyle = channelKidsListRowContentStyle()
    val layoutStyle: ChannelKidsLayoutStyle = channelKidsLayoutStyle()
    // Uses the card layout style rather than the row style, so the badge offset here matches the
    // badge size that LiveIndicator computes.
    val liveIndicatorHeight = layoutStyle.liveTagPaddingVertical * 2 + layoutStyle.liveTagIconSize

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(layout.cardGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The outer frame is unclipped so the spinner and the live badge can sit above the clipped
        // circle, and the badge can extend below it.
        Box(modifier = Modifier.size(layout.thumbnailSize)) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(CircleShape)
                    .background(rowStyle.thumbnailPlaceholderColor),
            ) {
                RemoteImage(
                    imageUrl,
                    title,
                    Modifier.fillMaxSize(),
                    placeholder,
                    ContentScale.Crop,
                )
                // The dim overlay sits inside the clipped box, so it stays circular over the
                // image.
                if (isLoading) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(rowStyle.loadingOverlayColor),
                    )
                }
            }

            // The three loading checks are kept apart to fix the stacking order: the dim overlay,
            // then the ring, then the spinner on top.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .border(layout.loadingBorderWidth, rowStyle.loadingBorderColor, CircleShape),
                )
            }

            if (isLoading) {
                LoadingIndicator(
                    Modifier
                        .align(Alignment.Center)
                        .size(layout.loadingSpinnerSize),
                    rowStyle.loadingIndicatorColor,
                )
            }

            if (isLive) {
                LiveIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = liveIndicatorHeight / 2),
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(layout.labelGap),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = layout.captionHorizontalPadding),
                color = rowStyle.captionColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = rowStyle.captionTextStyle,
            )

            // Shown only for the current state, as a pill with a colored dot before the label.
            if (isCurrent) {
                Row(
                    modifier = Modifier
                        .background(
                            rowStyle.tagBackgroundColor,
                            RoundedCornerShape(layout.tagBorderRadius),
                        )
                        .padding(horizontal = nowPlayingSpacing),
                    horizontalArrangement = Arrangement.spacedBy(nowPlayingSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(layout.tagDotSize)
                            .background(rowStyle.tagDotColor, CircleShape),
                    )
                    Text(
                        text = nowPlayingLabel,
                        color = rowStyle.tagTextColor,
                        style = rowStyle.tagTextStyle,
                    )
                }
            }
        }
    }
}

/**
 * Turns a ChannelKidsListRowState into a background, an optional border and clickability, then
 * wraps ChannelKidsCardContent in a full-width rounded row.
 */
@Composable
fun ChannelKidsListRow(
    title: String,
    imageUrl: String?,
    modifier: Modifier = Modifier,
    placeholder: Int?,
    isLive: Boolean,
    state: ChannelKidsListRowState,
    nowPlayingLabel: String = stringResource(id = R.string.now_playing),
    onClick: () -> Unit,
) {
    val layout: ChannelKidsListRowLayoutStyle = channelKidsListRowLayoutStyle()
    val cornerRadius = layout.rowBorderRadius
    val rowStyle: ChannelKidsListRowContentStyle = channelKidsListRowContentStyle()
    val interactionSource = remember { MutableInteractionSource() }
    var isPressed by remember { mutableStateOf(false) }
    // Loading and Unavailable rows get no pointer handling at all, so they neither call onClick
    // nor show a press color.
    val isClickable = state != ChannelKidsListRowState.Loading && state != ChannelKidsListRowState.Unavailable
    val isLoading = state == ChannelKidsListRowState.Loading
    val isCurrent = state == ChannelKidsListRowState.Current

    // Branches follow the declaration order of ChannelKidsListRowState.
    val backgroundColor: Color = when (state.ordinal) {
        // Any ordinal outside 0 to 6 reaches the else branch and throws
        // NoWhenBranchMatchedException during composition.
        0, 6 -> Color.Transparent
        1 -> rowStyle.hoverRowBackgroundColor
        2 -> rowStyle.currentRowBackgroundColor
        3, 4, 5 -> rowStyle.focusedRowBackgroundColor
        else -> throw NoWhenBranchMatchedException()
    }

    // Only ordinals 3 and 4 get a border: 3 a fixed 1.5.dp with the focused color, 4 a width and
    // color from the theme.
    val borderModifier = when (state.ordinal) {
        3 -> Modifier.border(1.5.dp, rowStyle.focusedBorderColor, RoundedCornerShape(cornerRadius))
        4 -> Modifier.border(layout.currentFocusedBorderWidth, rowStyle.currentFocusedBorderColor, RoundedCornerShape(cornerRadius))
        else -> Modifier
    }

    // The border is drawn after the rounded clip, so it follows the same corner radius.
    val shapeModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(cornerRadius))
        .then(borderModifier)

    val clickModifier = if (isClickable) {
        Modifier
            .pointerInput(interactionSource, onClick) {
                // Tracks the pressed state without consuming the gesture.
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false)
                    isPressed = true
                    waitForUpOrCancellation()
                    isPressed = false
                }
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
    } else {
        Modifier
    }

    // The background comes after the clip, so it is rounded. While pressed, the press color
    // replaces the state color rather than blending with it. The padding comes after the
    // background, so the color fills the padded area and only the content is inset.
    val rowModifier = shapeModifier
        .then(clickModifier)
        .background(if (isPressed) rowStyle.pressedOverlayColor else backgroundColor)
        .padding(top = layout.rowPaddingTop, bottom = layout.rowPaddingBottom)
        .padding(horizontal = layout.rowPaddingHorizontal)

    Box(modifier = rowModifier) {
        ChannelKidsCardContent(
            title = title,
            imageUrl = imageUrl,
            placeholder = placeholder,
            isLive = isLive,
            isCurrent = isCurrent,
            isLoading = isLoading,
            nowPlayingLabel = nowPlayingLabel,
        )
    }
}

/**
 * Builds the live badge: a pill sized from the icon plus padding, with two animated gradient
 * outlines behind it.
 */
@Composable
fun LiveIndicator(modifier: Modifier) {
    val designSystem = LocalDesignSystem.current
    val layoutStyle: ChannelKidsLayoutStyle = channelKidsLayoutStyle()
    val iconSize = layoutStyle.liveTagIconSize
    val contentStyle: ChannelKidsContentStyle = channelKidsContentStyle()

    val badgeWidth = layoutStyle.liveTagPaddingHorizontal * 2 + iconSize
    val badgeHeight = layoutStyle.liveTagPaddingVertical * 2 + iconSize
    // A corner radius of radiusFull gives a pill shape for any badge size.
    val badgeShape = RoundedCornerShape(designSystem.dimensions.radiusFull)

    // All four animated values run on this one transition. The string labels only name the
    // animations for inspection tools.
    val transitionController =
        rememberInfiniteTransition(
            label = stringResource(R.string.channel_kids_live_pulse_label),
        )

    val outerProgressLabel = stringResource(R.string.channel_kids_live_outer_progress_label)
    val outerOpacityLabel = stringResource(R.string.channel_kids_live_outer_opacity_label)
    val innerProgressLabel = stringResource(R.string.channel_kids_live_inner_progress_label)
    val innerOpacityLabel = stringResource(R.string.channel_kids_live_inner_opacity_label)

    // With no delay, the outer pulse repeats every 300 ms, the default keyframes duration.
    val outerProgress = transitionController.animateProgress(
        delay = 0,
        label = outerProgressLabel,
    )

    val outerOpacity = transitionController.animateOpacity(
        delay = 0,
        label = outerOpacityLabel,
    )

    // The inner pulse holds at 0 for 1101 ms and then grows over 300 ms, so its period is 1401 ms
    // against the outer pulse's 300 ms.
    val innerProgress = transitionController.animateProgress(
        delay = 1101,
        label = innerProgressLabel,
    )

    val innerOpacity = transitionController.animateOpacity(
        delay = 1101,
        label = innerOpacityLabel,
    )

    // The Box takes the badge's size. The pulses are drawn outside these bounds instead of
    // enlarging the layout.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The outer pulse is composed first and the inner one over it, and the solid badge row,
        // composed last, covers both.
        PulseCircle(
            width = badgeWidth,
            height = badgeHeight,
            progress = outerProgress,
            startColor = contentStyle.liveTagOutlineStartColor,
            endColor = contentStyle.liveTagOutlineEndColor,
            alphaFactor = outerOpacity,
        )

        PulseCircle(
            width = badgeWidth,
            height = badgeHeight,
            progress = innerProgress,
            startColor = contentStyle.liveTagOutlineStartColor,
            endColor = contentStyle.liveTagOutlineEndColor,
            alphaFactor = innerOpacity,
        )

        Row(
            modifier = Modifier
                .width(badgeWidth)
                .height(badgeHeight)
                .clip(badgeShape)
                .background(contentStyle.liveTagBackgroundColor),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified leaves the drawable's own colors untinted. A null
            // contentDescription leaves the icon unlabeled for accessibility.
            Icon(
                painter = painterResource(id = R.drawable.ic_live),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Draws a gradient rounded rectangle scaled up from its own box by the progress value and faded by
 * alphaFactor. Both are read as State inside drawBehind, so each animation frame redraws the shape
 * without recomposing it.
 */
@Composable
@JvmName("PulseCircle")
fun PulseCircle(
    width: Dp,
    height: Dp,
    cornerRadius: Dp = 8.dp,
    progress: State<Float>,
    startColor: Color,
    endColor: Color,
    alphaFactor: State<Float>,
) {
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .drawBehind {
                // For example, progress 0.5 on a 40×24 box gives a 60×36 shape at topLeft (-10,
                // -6). The shape stays centered and is drawn past the box's bounds.
                val scale = 1f + progress.value
                val pulseSize = Size(size.width * scale, size.height * scale)
                drawRoundRect(
                    brush = Brush.horizontalGradient(listOf(startColor, endColor)),
                    topLeft = Offset(
                        (size.width - pulseSize.width) / 2f,
                        (size.height - pulseSize.height) / 2f,
                    ),
                    size = pulseSize,
                    cornerRadius = CornerRadius(cornerRadius.toPx()),
                    alpha = alphaFactor.value,
                )
            },
    )
}

@Composable
fun InfiniteTransition.animateOpacity(
    delay: Int,
    label: String,
): State<Float> {
    // Here delay selects the curve and is also used as the time offset. With delay 0 the value
    // goes 1 to 0.5 at mid-cycle, then to 0 at the end. With delay > 0 it holds 0.5 to mid-cycle,
    // then falls to 0.
    val initial = if (delay > 0) 0.5f else 1f
    val target = if (delay > 0) initial else 0.5f

    // The final keyframe value is targetValue 0f. This cycle uses the default keyframes duration
    // plus the same delay as the progress, so both repeat on the same period.
    return animateFloat(
        initialValue = initial,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // During the delay the value holds at initial. Because the delay belongs to the
                // keyframes, it runs again on every repeat.
                delayMillis = delay
                initial at 0
                // With the default 300 ms duration, this midpoint keyframe falls at 150 ms. For
                // delay 0, the value reads 1 at 0 ms, 0.5 at 150 ms and 0 at 300 ms, then Restart
                // jumps it back to 1.
                target at durationMillis / 2
            },
            repeatMode = RepeatMode.Restart,
        ),
        label = label,
    )
}

/**
 * Produces a 0 to 1 value that first waits delay milliseconds, then rises over the default
 * keyframes duration. RepeatMode.Restart snaps it back to 0, so each pulse starts again at the
 * badge's own size.
 */
@Composable
fun InfiniteTransition.animateProgress(
    delay: Int,
    label: String,
): State<Float> = animateFloat(
    initialValue = 0f,
    targetValue = 1f,
    animationSpec = infiniteRepeatable(
        animation = keyframes {
            // With no keyframes listed, the value runs straight from initialValue to targetValue
            // after this delay.
            delayMillis = delay
        },
        repeatMode = RepeatMode.Restart,
    ),
    label = label,
)
