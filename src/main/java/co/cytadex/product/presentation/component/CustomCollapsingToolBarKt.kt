/*
 * Builds a screen where a LazyColumn scrolls under a poster header drawn on top of it, and the
 * list's scroll offset drives the header. CollapsingToolBar gets the offset from
 * lazyListState.interpolate and turns it into derived states: a 0..1 collapse fraction,
 * fully-collapsed flags and an integer offset. It bundles these in a CollapseState and passes
 * their values to PosterHeader, AnimatedBackButton, FadingContainer and ToolbarTitle, which
 * translate, fade or rotate their content. When scrolling stops, ObserveScrollEnd calls a snap
 * action. That action scrolls item 0 either back to offset 0 or to a fixed offset just past the
 * collapse range, depending on which side of the midpoint the offset stopped.
 */
@file:JvmName("CustomCollapsingToolBarKt")

package co.cytadex.product.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader
import com.jalvatec.kmp.productcommon.domain.model.ProductContent.ControllerType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import net.jalvatec.R
import net.jalvatec.commons.designsystem.theme.ThemeTextStyles
import theme.ColorPalette

/**
 * Stacks the list and the overlay layers in one Box. Later children draw over earlier ones, so the
 * header, back button and title sit above the list.
 */
@Composable
fun CollapsingToolBar(
    title: String,
    posterUrl: String,
    logoRes: String,
    onClickBack: () -> Unit,
    modifier: Modifier,
    type: ControllerType?,
    lazyListState: LazyListState,
    content: LazyListScope.() -> Unit
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp

    // The pixel geometry depends only on density and screen height, so it is recomputed only when
    // one of those changes. At density 2 the expanded height is 400 px, the collapsed height 112
    // px and the collapse range 288 px.
    val collapseData = remember(density, screenHeightDp) {
        with(density) {
            val expandedHeightPx = ExpandedHeight.toPx()
            val collapsedHeightPx = CollapsedHeight.toPx()
            val collapseRangePx = expandedHeightPx - collapsedHeightPx
            val screenHeightPx = configuration.screenHeightDp.dp.toPx()
            // The snap target is 4 dp past the collapse range, truncated to Int for scrollToItem.
            // At density 2 that is 8 + 288 = 296 px.
            val snapTargetOffset = (4.dp.toPx() + collapseRangePx).toInt()

            StaticCollapseData(
                headerHeightPx = expandedHeightPx,
                toolbarHeightPx = collapsedHeightPx,
                collapseRange = collapseRangePx,
                screenHeightPx = screenHeightPx,
                snapTargetPx = snapTargetOffset

            )
        }
    }

    val expandedHeightPx = collapseData.headerHeightPx
    val collapsedHeightPx = collapseData.toolbarHeightPx
    val collapseRangePx = collapseData.collapseRange
    val snapTargetOffset = collapseData.snapTargetPx

    // The offset comes from the list state through interpolate, and derivedStateOf notifies
    // readers only when the computed value actually changes.
    val totalScrollOffset = remember(lazyListState, expandedHeightPx) {
        derivedStateOf {
            lazyListState.interpolate(collapseData)
        }
    }

    // Normalised over the collapse range: with a 288 px range an offset of 144 gives 0.5, and
    // values below 0 or above 288 are clamped to 0 or 1.
    val collapseFraction = remember(totalScrollOffset, collapseRangePx) {
        derivedStateOf {
            (totalScrollOffset.value / collapseData.collapseRange).coerceIn(0f, 1f)
        }
    }

    // Toolbar icon should be visible only when the header is fully collapsed
    val showToolbarIcon = remember(collapseFraction) {
        derivedStateOf {
            collapseFraction.value >= 1f
        }
    }

    // The threshold equals the collapse range, so this turns true at the same offset where the
    // fraction reaches 1. It drives FadingContainer.
    val showBackButtonInHeader = remember(expandedHeightPx, collapsedHeightPx, totalScrollOffset) {
        val threshold = expandedHeightPx - collapsedHeightPx
        derivedStateOf {
            totalScrollOffset.value >= threshold
        }
    }

    // Integer copy of the offset for PosterHeader. Sub-pixel changes that truncate to the same Int
    // do not notify readers.
    val scrollOffsetInt = remember(totalScrollOffset) {
        derivedStateOf {
            val value = totalScrollOffset.value.toInt()
            value
        }
    }

    // The poster stays visible until the header is fully collapsed, then fades out.
    val isPosterImageVisible = remember(collapseFraction) { derivedStateOf { collapseFraction.value < 1f } }

    // Bundles the derived states. It is remembered per collapseData, so it keeps the same State
    // objects until density or screen height change.
    val collapseState = remember(collapseData) {
        CollapseState(
            totalScrollOffset = totalScrollOffset,
            collapseFraction = collapseFraction,
            showToolbarIcon = showToolbarIcon,
            showCollapsedToolbar = showBackButtonInHeader,
            scrollOffsetInt = scrollOffsetInt,
            isHeaderPosterVisible = isPosterImageVisible
        )
    }

    //      قطعه کد مربوط به snap کردن پوستر
    val scrollOffsetState = collapseState.totalScrollOffset
    // This lambda reads the live offset. It is wrapped in rememberUpdatedState below so that
    // snapAction, which is remembered under other keys, calls the newest lambda.
    val currentScrollOffset = remember(scrollOffsetState) { { scrollOffsetState.value } }
    val scope = rememberCoroutineScope()
    val currentTotalScrollOffsetState = rememberUpdatedState(currentScrollOffset)
    // ImagePosterHeight is 2f, so the midpoint is half the collapse range, for example 288 / 2 =
    // 144 px at density 2.
    val midPoint = collapseRangePx / ImagePosterHeight

    // Reads the offset at the moment scrolling ends, then launches the suspending scroll in the
    // composition's coroutine scope, because the handler is a plain function.
    val snapAction: () -> Unit = remember(lazyListState, collapseRangePx, snapTargetOffset, scope) {
        {
            val current = currentTotalScrollOffsetState.value()
            scope.launch {
                snapToTarget(current, midPoint, snapTargetOffset, lazyListState)
            }
        }
    }
    // Connects the snap to each change of isScrollInProgress from true to false.
    ObserveScrollEnd(lazyListState, snapAction)

    Box(
        modifier = modifier
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            content = content
        )

        // The header receives plain values read here, so every offset change recomposes this
        // function and passes them in again.
        PosterHeader(
            imageUrl = posterUrl,
            imageWebUrl = logoRes,
            totalScrollOffset = collapseState.scrollOffsetInt.value,
            isPosterImageVisible = collapseState.isHeaderPosterVisible.value,
            type = type,
        )

        // The standalone back icon appears only once the header is fully collapsed, while the
        // arrow in the title row follows the fraction continuously.
        AnimatedBackButton(
            visible = collapseState.showToolbarIcon.value,
            onClickBack = onClickBack
        )

        FadingContainer(collapseState.showCollapsedToolbar.value)

        // height receives the collapse fraction, 0 when expanded and 1 when collapsed, and tapping
        // the title calls onClickBack.
        ToolbarTitle(
            title = title,
            height = collapseState.collapseFraction.value,
            onCollapse = onClickBack
        )
    }
}

/**
 * Places a one-line title plus arrow at the end of a full-width row. It moves them vertically
 * between a spot near the bottom of the expanded header and the middle of the collapsed toolbar,
 * using the measured text height.
 */
@Composable
fun ToolbarTitle(
    title: String,
    height: Float,
    onCollapse: () -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current

    val indication = remember { ripple(true, color = ColorPalette.White) }
    val interactionSource = remember { MutableInteractionSource() }
    // Holds the measured text height in alphaState, written from onTextLayout. Reading floatValue
    // here means a new measurement recomposes and recomputes both offsets.
    val titleHeight = remember { TitleAnimationState() }
    val titleHeightPx = titleHeight.alphaState.floatValue
    val currentOnCollapse = rememberUpdatedState(onCollapse)
    val currentHeight = rememberUpdatedState(height)

    // Title offsets for the expanded and the collapsed header
    val (expandedOffsetPx, collapsedOffsetPx) = remember(density, titleHeightPx) {
        // At density 2 with a 40 px text height, the expanded offset is 400 − 40 = 360 px and the
        // collapsed offset is (112 − 40) / 2 = 36 px.
        with(density) {
            Pair(ExpandedHeight.toPx() - titleHeightPx, (CollapsedHeight.toPx() - titleHeightPx) / 2f)
        }
    }

    // Keyed only on density, but currentHeight is a State, so the derived values still follow
    // every new fraction without rebuilding this object.
    val arrowState = remember(density) {
        derivedStateOf {
            val fraction = currentHeight.value
            // Both computed values fall linearly from 120 at fraction 0, through 60 at 0.5, to 0
            // at fraction 1.
            TitleAnimationValues(fraction, 120f * (1 - fraction), 120f * (1 - fraction))
        }
    }

    val titleOffsetPx = remember(expandedOffsetPx, collapsedOffsetPx) {
        derivedStateOf {
            val fraction = arrowState.value.arrowAlpha
            // A linear blend by arrowAlpha: 0 gives the expanded offset and 1 the collapsed one.
            // With 360 and 36 px, 0.5 gives 198 px.
            expandedOffsetPx * (1 - fraction) + collapsedOffsetPx * fraction
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .graphicsLayer {
                // Applied in graphicsLayer, so moving the title changes only drawing, not layout.
                translationY = titleOffsetPx.value
            }
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Spacer takes the free width, pushing the clickable title row to the end.
            Spacer(modifier = Modifier.weight(1f))
            // The tap target covers both text and arrow. onClick reads currentOnCollapse, so it
            // runs the newest callback passed in.
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        onClick = { currentOnCollapse.value() }
                    )
                    .padding(
                        start = 16.dp,
                        top = 2.dp,
                        bottom = 2.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onTextLayout stores the laid-out height that feeds the offset calculation above,
                // and maxLines 1 keeps that height to a single line.
                Text(
                    modifier = Modifier
                        .graphicsLayer {
                            translationX = arrowState.value.titleOffsetX
                        },
                    text = title,
                    color = ColorPalette.White,
                    style = ThemeTextStyles.toolbarTitleStyle,
                    onTextLayout = { titleHeight.alphaState.floatValue = it.size.height.toFloat() },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The arrow's alpha and rotation come from the same derived values as the title,
                // so they animate together.
                BackIcon(
                    arrowAlpha = arrowState.value.arrowAlpha,
                    arrowOffsetPx = arrowState.value.arrowOffsetX,
                    modifier = Modifier.padding(start = 2.dp)
                )
            }
        }
    }
}

/**
 * Draws the 14 dp arrow tinted white at arrowAlpha and rotated by arrowOffsetPx degrees. The
 * updated-state wrappers let the graphicsLayer block read the newest values.
 */
@Composable
fun BackIcon(
    arrowAlpha: Float,
    arrowOffsetPx: Float,
    modifier: Modifier = Modifier
) {
    val currentAlpha = rememberUpdatedState(arrowAlpha)
    val currentOffset = rememberUpdatedState(arrowOffsetPx)
    Icon(
        modifier = modifier
            .size(14.dp)
            .graphicsLayer {
                rotationZ = currentOffset.value
            },
        painter = painterResource(R.drawable.ic_arrow_right_white),
        contentDescription = stringResource(R.string.back),
        tint = ColorPalette.White.copy(alpha = currentAlpha.value)
    )
}

@Composable
fun FadingContainer(
    visible: Boolean
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
        )
    ) {
    }
}

/**
 * Draws the header at the full expanded height and shifts it up by the scroll offset, layering the
 * poster under the scrim and the logo.
 */
@Composable
fun PosterHeader(
    imageUrl: String,
    imageWebUrl: String,
    totalScrollOffset: Int,
    isPosterImageVisible: Boolean,
    modifier: Modifier = Modifier,
    type: ControllerType?
) {
    // True only for the TICKET and PLAY_EKRAN types; a null type gives false, so no corner icon is
    // shown.
    val isEkran = remember(type) {
        type == ControllerType.TICKET || type == ControllerType.PLAY_EKRAN
    }

    // An offset of 150 draws the whole header 150 px higher, so it slides out as the list scrolls.
    val offsetModifier = Modifier.graphicsLayer {
        translationY = -totalScrollOffset.toFloat()
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ExpandedHeight)
            .then(offsetModifier)
    ) {
        // The poster fades over 200 ms whenever the fraction reaches 1 or drops back below it.
        AnimatedVisibility(
            visible = isPosterImageVisible,
            enter = fadeIn(
                animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
            )
        ) {
            ImageLoader(
                url = imageUrl,
                description = "پستر فیلم",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // The scrim is declared after the poster, so it is drawn over the image.
        GradientBackground()

        // The logo is anchored to the bottom-end corner, inset 12 dp from the end and 34 dp from
        // the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 12.dp, bottom = 34.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            ImageLoader(
                url = imageWebUrl,
                description = "لوگو فیلم",
                modifier = Modifier.wrapContentSize(),
                contentScale = ContentScale.Fit
            )
        }

        Box(
            modifier = Modifier.fillMaxSize().alpha(0f)
        ) {
            ImageLoader(
                url = imageUrl,
                description = "پستر فیلم",
                modifier = Modifier.fillMaxSize(),
                placeholderId = R.drawable.ic_placeholder_9_10_black,
                contentScale = ContentScale.Crop
            )
        }

        // The corner icon sits at the bottom-start, shown only for the types selected in isEkran.
        if (isEkran) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, bottom = 12.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_ekran),
                    contentDescription = stringResource(R.string.product_logo_ekran),
                    tint = ColorPalette.White
                )
            }
        }
    }
}

/**
 * A full-width scrim with the same height as the header.
 */
@Composable
fun GradientBackground(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ExpandedHeight)
            .background(brush = ScrimBrush)
    )
}

/**
 * Fades the icon in and out over 300 ms. With no alignment modifier it sits at the parent Box's
 * top-start corner.
 */
@Composable
fun AnimatedBackButton(
    visible: Boolean,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
        )
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_white),
            contentDescription = stringResource(R.string.back),
            modifier = Modifier.clickable(onClick = onClickBack),
            tint = ColorPalette.White
        )
    }
}

/**
 * Runs the handler once each time list scrolling stops.
 */
@Composable
fun ObserveScrollEnd(
    lazyListState: LazyListState,
    snapHandler: () -> Unit
) {
    // Collection restarts if the list state or the handler instance changes; CollapsingToolBar
    // remembers the handler, so it normally stays the same.
    LaunchedEffect(lazyListState, snapHandler) {
        // Starts false, so the first non-scrolling emission does not trigger a snap.
        val wasScrolling = Ref.BooleanRef()

        // distinctUntilChanged lets only real transitions through. For example, false, true, false
        // calls the handler once, at the final false.
        snapshotFlow { lazyListState.isScrollInProgress }.distinctUntilChanged()
            .collect(ScrollEndCollector(wasScrolling, snapHandler))
    }
}

/**
 * The header height when expanded versus collapsed. The difference, 144 dp, is the collapse range.
 */
private val ExpandedHeight  = 200.dp
private val CollapsedHeight = 56.dp
/**
 * Divisor for the snap midpoint, so the snap direction flips at half the collapse range.
 */
private const val ImagePosterHeight = 2f
/**
 * Eight evenly spaced stops: opaque black at the top and bottom, clear through the middle.
 */
private val ScrimBrush: Brush = Brush.verticalGradient(
    colors = listOf(
        Color.Black.copy(alpha = 1.0f),
        Color.Black.copy(alpha = 0.28f),
        Color.Black.copy(alpha = 0.0f),
        Color.Black.copy(alpha = 0.0f),
        Color.Black.copy(alpha = 0.4f),
        Color.Black.copy(alpha = 0.6f),
        Color.Black.copy(alpha = 0.85f),
        Color.Black.copy(alpha = 1.0f),
    )
)
