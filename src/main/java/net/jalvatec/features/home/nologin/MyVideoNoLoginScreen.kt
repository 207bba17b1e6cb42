/*
 * Shows a full-screen prompt for signed-out users: a row of icons that scrolls by itself, the
 * title and subtitle of the highlighted icon, and a login button. NoLoginCenterLayer builds the
 * icon list and owns a LazyListState and a mutable center index. PerformAutoScroll advances both
 * every four seconds, and AnimatedIcons, IconList and IconItem read them to enlarge the
 * highlighted item. TitleAndSubtitle reads the same index to choose its texts, and every size
 * passes through pixelPerfect.
 */
package net.jalvatec.features.home.nologin

import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import net.jalvatec.commons.designsystem.component.button.CustomButton
import net.jalvatec.commons.designsystem.theme.AppColors
import net.jalvatec.commons.designsystem.theme.AppTypography
import dimens.DimensionsHelper

@Composable
fun MyVideoNoLoginScreen(
    loginClickListener: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColors.screenBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NoLoginCenterLayer(loginClickListener)
    }
}

@Composable
fun NoLoginCenterLayer(
    loginClickListener: () -> Unit,
) {
    Column(
        modifier = Modifier
            .size(width = NoLoginDimens.contentWidth, height = NoLoginDimens.contentHeight),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The list is rebuilt on every recomposition of this column and holds 63 entries, three
        // previews repeated 21 times, so the highlight takes many steps before it wraps.
        val list = ArrayList<IconPreview>()
        repeat(21) {
            list.add(IconPreview(2131231020, 2132017509, 2132017508))
            list.add(IconPreview(2131231065, 2132017344, 2132017343))
            list.add(IconPreview(2131231043, 2132017906, 2132017905))
        }

        val listState = rememberLazyListState()
        // Starts at 1 to match the reset in PerformAutoScroll, which always pairs index 1 with the
        // row scrolled to item 0.
        val centerIndex = remember {
            mutableIntStateOf(1)
        }

        PerformAutoScroll(
            iconList = list,
            lazyListState = listState,
            centerIndex = centerIndex
        )

        // The plain Int is read here, so this call recomposes each time the coroutine writes a new
        // center index.
        AnimatedIcons(
            iconList = list,
            lazyListState = listState,
            centerIndex = centerIndex.intValue
        )

        Spacer(modifier = Modifier.height(pixelPerfect(40f)))

        // getOrNull turns an out-of-range index into null, and TitleAndSubtitle then draws
        // nothing.
        TitleAndSubtitle(list.getOrNull(centerIndex.intValue))

        Spacer(modifier = Modifier.height(pixelPerfect(96f)))


        LoginButton(loginClickListener)

    }
}

@Composable
fun LoginButton(loginClickListener: () -> Unit) {
    // The button takes the same width as the content column, so its edges line up with the layout
    // above it.
    CustomButton(
        modifier = Modifier
            .size(width = NoLoginDimens.contentWidth, height = pixelPerfect(40f)),
        onClick = { loginClickListener.invoke() },
        text = stringResource(id = R.string.logIn),
        containerColor = AppColors.buttonBackground,
        contentColor = AppColors.buttonText,
        textStyle = AppTypography.titleStyle
    )
}

@Composable
fun TitleAndSubtitle(iconPreview: IconPreview?) {
    // With no preview the function returns before any Text, so only the surrounding spacers
    // remain.
    val preview = iconPreview ?: return
    Text(
        text = stringResource(id = preview.title),
        style = AppTypography.titleStyle,
        color = AppColors.titleText
    )

    Spacer(modifier = Modifier.height(pixelPerfect(8f)))

    Text(
        text = stringResource(id = preview.subtitle),
        style = AppTypography.subtitleStyle,
        color = AppColors.subtitleText
    )
}

@Composable
fun PerformAutoScroll(
    iconList: List<IconPreview>,
    lazyListState: LazyListState,
    centerIndex: MutableIntState
) {
    // animateScrollBy takes pixels, so the non-center icon size is converted once here, and each
    // step moves the row by exactly one such icon.
    val notCenterIconWidthPX = with(LocalDensity.current) { NoLoginDimens.iconSize.toPx() }

    // Keyed on Unit, the loop starts once when the screen enters composition and is cancelled when
    // it leaves. It first resets the index and the scroll position, so every run begins at item 1
    // with the row at its start.
    LaunchedEffect(Unit) {
        centerIndex.intValue = 1
        lazyListState.scrollToItem(0)

        delay(4000L)

        while (true) {
            // Wrap around, skipping the first and last item
            val nextIndex = (centerIndex.intValue + 1) % iconList.size
            // Indices 0 and the last index are never highlighted. With 63 items, from 61 the next
            // value is 62, the last index, so the highlight goes back to 1 and the cycle covers
            // indices 1 to 61.
            centerIndex.intValue = if (nextIndex == 0 || nextIndex == iconList.size - 1) {
                1
            } else {
                nextIndex
            }

            // After a wrap the row jumps back to item 0 without animation. Otherwise it slides by
            // one icon width, so the new center item takes the old one's place.
            if (centerIndex.intValue <= 1) {
                lazyListState.scrollToItem(0)
            } else {
                lazyListState.animateScrollBy(
                    value = notCenterIconWidthPX,
                    animationSpec = spring(stiffness = 200f)
                )
            }

            // Each highlight lasts four seconds, and this delay is also where cancellation can end
            // the loop.
            delay(4000L)
        }
    }
}

@Composable
fun AnimatedIcons(
    iconList: List<IconPreview>,
    lazyListState: LazyListState,
    centerIndex: Int
) {
    Column(
        modifier = Modifier
            .size(width = NoLoginDimens.iconListWidth, height = pixelPerfect(96f))
    ) {
        IconList(iconList, lazyListState, centerIndex)
    }
}


@Composable
fun IconList(
    iconList: List<IconPreview>,
    lazyListState: LazyListState,
    centerIndex: Int
) {
    Column(
        modifier = Modifier
            .size(width = pixelPerfect(197.47f), height = pixelPerfect(96f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // User scrolling is disabled, so only PerformAutoScroll moves the row and the scroll
        // offset stays in step with centerIndex.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false
        ) {
            itemsIndexed(iconList) { index, iconPreview ->
                val isCenter = index == centerIndex
                IconItem(iconPreview, isCenter = isCenter)
            }
        }
    }
}


@Composable
fun IconItem(iconPreview: IconPreview, isCenter: Boolean) {
    val edgePadding = pixelPerfect(10.73f)
    // The center item is centerIconSize wide plus 10.73 scaled units of padding on each side, and
    // animateContentSize springs between the two sizes when isCenter changes.
    Column(
        modifier = Modifier
            .animateContentSize(animationSpec = spring(stiffness = 200f))
            .size(
                width = if (isCenter) edgePadding * 2 + NoLoginDimens.centerIconSize else NoLoginDimens.iconSize,
                height = if (isCenter) NoLoginDimens.centerIconSize else NoLoginDimens.iconSize
            )
    ) {
        val painter = painterResource(id = iconPreview.icon)

        Icon(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.padding(
                horizontal = if (isCenter) edgePadding else pixelPerfect(0f)
            ),
            tint = AppColors.iconTint
        )
    }
}

// Scales a design value with Pixel Perfect, falling back to plain dp when it is not initialized
private fun pixelPerfect(value: Float): Dp {
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        return value.dp
    }
    // When a configuration is present, every design value in this file is scaled by
    // DimensionsHelper, so all sizes follow the same device scaling.
    return DimensionsHelper.scale(value)
}
