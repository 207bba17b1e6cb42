/*
 * Builds the no-login screen: a row of feature icons that scrolls by itself, the title and
 * description of the highlighted feature, and a login button. NoLoginBody owns the list state and
 * a shared index. PerformAutoScroll moves the row and advances that index every two seconds.
 * PreviewList enlarges the icon at that index, and FeatureText shows the same feature. Each size
 * is scaled only when the smallest screen width is positive.
 */
package net.jalvatec.features.home.nologin

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import dimens.DimensionsHelper
import kotlinx.coroutines.delay
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.button.CustomButton
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun NoLoginLayout(
    list: ArrayList<NoLoginFeature>,
    loginClickListener: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = ColorPalette.Background,
                shape = RectangleShape,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NoLoginBody(list, loginClickListener)
    }
}

@Composable
fun NoLoginBody(
    list: ArrayList<NoLoginFeature>,
    loginClickListener: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(0.7f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        //Preview Icons
        val lazyListState = rememberLazyListState()
        // Starts at 1, so the first tick moves to index 2 with a one-item scroll. On a one-item
        // list, index 1 is past the end until the first tick wraps it to 0.
        val cycledIndex = remember {
            mutableIntStateOf(value = 1)
        }
        // This call writes the shared index. Reading intValue below makes this body recompose on
        // every tick.
        PerformAutoScroll(list, lazyListState, cycledIndex)

        PreviewSection(list = list, state = lazyListState, cycledIndex = cycledIndex.intValue)

        Spacer(modifier = Modifier.height(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(40.dp) else 40.dp))

        // getOrNull stops an index past the end, such as the initial 1 on a one-item list, from
        // throwing. FeatureText then draws nothing.
        FeatureText(list.getOrNull(cycledIndex.intValue))

        Spacer(modifier = Modifier.height(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(40.dp) else 40.dp))

        LoginButton(loginClickListener)
    }
}

@Composable
fun PerformAutoScroll(
    list: ArrayList<NoLoginFeature>,
    lazyListState: LazyListState,
    centerIndex: MutableIntState,
) {
    // The width of a non-highlighted icon, in pixels at the current density, is the step for each
    // scroll.
    val itemWidth = with(LocalDensity.current) { NoLoginDimens.SmallSpacing.toPx() }
    // Keyed on Unit, so the loop starts once and keeps the list and itemWidth it captured. An
    // empty list ends the loop at once. The loop is cancelled when this composable leaves the
    // composition.
    LaunchedEffect(Unit) {
        // Moves the preview row one item forward at a time, returns it to the start when the index
        // wraps, and keeps the centered item in sync
        while (list.isNotEmpty()) {
            delay(2000)
            // With 4 items the index runs 1→2 (scroll), 2→3 (scroll), 3→0 (back to start), 0→1
            // (start again), then 2 again. Index 0 and index 1 therefore both sit at the start
            // position.
            val nextIndex = (centerIndex.intValue + 1) % list.size
            // A next index of 0 or 1 means the cycle wrapped. Jumping to item 0 resets the offset
            // built up by the per-item steps.
            if (nextIndex <= 1) {
                lazyListState.animateScrollToItem(0)
            } else {
                lazyListState.animateScrollBy(itemWidth)
            }
            // This is set only after the scroll animation has finished, so the highlight and text
            // change once the row has moved.
            centerIndex.intValue = nextIndex
        }
    }
}

@Composable
private fun FeatureText(feature: NoLoginFeature?) {
    // A null feature draws nothing, not even the spacer.
    feature ?: return
    Text(
        text = stringResource(feature.titleRes),
        color = ColorPalette.TextPrimary,
        style = TypographyDefaults.titleStyle,
    )
    Spacer(modifier = Modifier.height(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(8.dp) else 8.dp))
    Text(
        text = stringResource(feature.descriptionRes),
        color = ColorPalette.TextSecondary,
        textAlign = TextAlign.Center,
        style = TypographyDefaults.bodyStyle,
    )
}

@Composable
fun LoginButton(loginClickListener: () -> Unit) {
    CustomButton(
        modifier = Modifier
            .height(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(40.dp) else 40.dp)
            .fillMaxWidth(),
        text = stringResource(R.string.log_in),
        textStyle = TypographyDefaults.titleStyle,
        onClick = { loginClickListener() },
        backgroundColor = ColorPalette.Accent,
        textColor = ColorPalette.OnAccent,
    )
}

@Composable
internal fun PreviewSection(
    list: ArrayList<NoLoginFeature>,
    state: LazyListState,
    cycledIndex: Int,
) {
    // A fixed window, ImageSize wide and 96dp (scaled) tall, that the row of icons sits in.
    Column(
        modifier = Modifier
            .size(
                width = NoLoginDimens.ImageSize,
                height = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(96.dp) else 96.dp,
            ),
    ) {
        PreviewList(
            list = list,
            state = state,
            cycledIndex = cycledIndex,
        )
    }
}

@Composable
internal fun PreviewList(
    list: ArrayList<NoLoginFeature>,
    state: LazyListState,
    cycledIndex: Int,
) {
    Column(
        modifier = Modifier
            .height(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(96.dp) else 96.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            state = state,
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false,
        ) {
            // isFirst is true for the item whose position equals cycledIndex, not for position
            // zero.
            itemsIndexed(list) { index, feature ->
                FeatureIcon(feature, index == cycledIndex)
            }
        }
    }
}

@Composable
fun FeatureIcon(userNotLoginPreviewFeature: NoLoginFeature, isFirst: Boolean) {
    // The side inset given only to the highlighted icon.
    val animatedShapeScale = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(10.73.dp) else 10.73.dp
    Column(
        modifier = Modifier.animateContentSize(
            animationSpec = spring(stiffness = 200f),
        )
            .size(
                width = if (isFirst) {
                    // Unscaled, the highlighted item is 2 × 10.73 + 96 = 117.46dp wide and 96dp
                    // tall. Every other item is 40 × 40dp.
                    2 * animatedShapeScale + NoLoginDimens.LargeSpacing
                } else {
                    NoLoginDimens.SmallSpacing
                },
                height = if (isFirst) {
                    NoLoginDimens.LargeSpacing
                } else {
                    NoLoginDimens.SmallSpacing
                },
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        Icon(
            painter = painterResource(userNotLoginPreviewFeature.iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    horizontal = if (isFirst) {
                        // The inset on each side equals the amount added twice to the highlighted
                        // width above.
                        animatedShapeScale
                    } else if (DimensionsHelper.config.smallestScreenWidthDp > 0) {
                        DimensionsHelper.scale(0.dp)
                    } else {
                        0.dp
                    },
                ),
            tint = ColorPalette.IconTint,
        )
    }
}
