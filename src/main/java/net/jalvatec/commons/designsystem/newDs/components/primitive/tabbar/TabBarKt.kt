/*
 * Lays out a horizontal tab row. TabBar checks its input, clamps the selected index and builds
 * unique lazy keys. It then hands one LazyTabItem renderer to a LazyRow, which draws each tab
 * through UTabBarItem. A single selectedTab state created here carries the index of the pressed
 * tab between items. UTabBarItem writes it on press, release and disposal, and TabBar clears it
 * whenever the selection changes.
 */
@file:JvmName("TabBarKt")
package net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.brush.LocalProductTheme as LocalMayanDimens

@Composable
@JvmName("TabBar")
fun TabBar(
    tabs: List<TabBarItem>,
    selectedIndex: Int,
    onTabClick: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    type: UTabBarType = UTabBarType.Fill,
    enabled: Boolean = true,
    indicator: Dp? = null,
    isScrollable: Boolean = false,
) {
    // Returning on an empty list also guards the later tabs.size division and a lastIndex of -1.
    if (tabs.isEmpty()) return

    // Only the upper bound is clamped: selectedIndex 7 with 3 tabs becomes 2, while a negative
    // value passes through and equals no tab index.
    val index = selectedIndex.coerceAtMost(tabs.lastIndex)
    val dimens = LocalMayanDimens.current
    val selectedTab = remember { mutableStateOf<Int?>(null) }
    // When the selection moves, a leftover pressed index is dropped so the underline follows the
    // new selection.
    LaunchedEffect(index) {
        selectedTab.value = null
    }

    // Tabs sharing an id are keyed by their position too, so the lazy keys stay unique.
    val keys = remember(tabs) {
        // For ids [a, b, a] the counts are a=2 and b=1, giving the keys "position:0:a", "id:b" and
        // "position:2:a".
        val counts = tabs.groupingBy { it.id }.eachCount()
        tabs.mapIndexed { position, tab ->
            if (counts.getValue(tab.id) == 1) "id:" + tab.id else "position:$position:${tab.id}"
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimens.paddings.tabBarVertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .drawBehind {
                    // The bottom baseline spans the full width and is drawn only in scrollable
                    // mode.
                    if (isScrollable) {
                        drawLine(
                            color = dimens.colors.surface.skeleton,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, size.height),
                        )
                    }
                },
        ) {
            // The renderer is rebuilt whenever this box recomposes, with maxWidth taken from the
            // current constraints, so Fill widths track the space available.
            val lazyTabItem = LazyTabItem(
                tabs = tabs,
                type = type,
                indicator = indicator,
                tabWidth = maxWidth / tabs.size,
                dimens = dimens,
                selectedIndex = index,
                onTabClick = onTabClick,
                selectedTab = selectedTab,
                enabled = enabled,
            )
            LazyRow {
                // Keys are looked up by position, and the keys list is remembered per tabs, so
                // both lists always have the same size.
                items(count = tabs.size, key = { keys[it] }) { position ->
                    lazyTabItem(position)
                }
            }
        }
    }
}

/**
 * Draws a single tab, either as a skeleton placeholder bar or as a clickable label with an
 * underline. It reports its pressed state upward through onValueChange.
 */
@Composable
fun UTabBarItem(
    label: String,
    selected: Boolean,
    isClicked: Boolean,
    hasBadge: Boolean,
    type: UTabBarType,
    isScrollable: Boolean,
    onValueChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val dimens = LocalMayanDimens.current
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val iconColorState = remember { Animatable(0f) }
    // Keeping the latest callback lets the long-lived effects below call it without restarting.
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    LaunchedEffect(isPressed) {
        currentOnValueChange(isPressed)
    }
    // When the item leaves composition, for example when it is scrolled out of the LazyRow, it
    // reports false, which resets selectedTab to null.
    DisposableEffect(Unit) {
        onDispose { currentOnValueChange(false) }
    }
    // Animates between 0 and 1 on each selection change; drawBehind reads the value to size the
    // underline.
    LaunchedEffect(selected) {
        iconColorState.animateTo(if (selected) 1f else 0f)
    }

    // The skeleton variant returns before the clickable column, so its interaction source never
    // sees a press.
    if (type == UTabBarType.Skeleton) {
        Box(
            modifier = modifier.padding(dimens.paddings.tabItem),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimens.dimensions.skeletonHeight)
                    .background(
                        color = dimens.colors.surface.skeleton,
                        shape = RoundedCornerShape(dimens.dimensions.skeletonCornerRadius),
                    ),
            )
        }
        return
    }

    // Clicking shows no ripple, and whether it works depends on isScrollable, which LazyTabItem
    // fills from its enabled flag.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isScrollable,
                onClick = onClick,
            )
            .drawBehind {
                if (hasBadge) {
                    val indicatorHeight = dimens.dimensions.tabIndicatorSpacing.toPx()
                    // A pressed tab shows the full width at once. Otherwise the width scales with
                    // the animation: 100px wide at 0.5 gives a 50px bar starting at x=25.
                    val indicatorWidth = size.width * if (isClicked) 1f else iconColorState.value
                    drawRect(
                        color = dimens.colors.text.primary,
                        topLeft = Offset((size.width - indicatorWidth) / 2f, size.height - indicatorHeight),
                        size = Size(indicatorWidth, indicatorHeight),
                    )
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Disabled colouring wins over everything else. After that, the label stays secondary
        // unless the tab is selected or pressed.
        val textColor = when {
            !isScrollable -> dimens.colors.text.disabled
            !selected && !isClicked -> dimens.colors.text.secondary
            else -> dimens.colors.text.primary
        }
        Row(
            modifier = Modifier.padding(dimens.paddings.tabItem),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                modifier = Modifier.wrapContentWidth(),
                color = textColor,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                style = dimens.typography.tabLabel,
            )
        }
        // Reserves the bottom strip where drawBehind paints the underline, at the same height as
        // the indicator.
        Spacer(modifier = Modifier.height(dimens.dimensions.tabIndicatorSpacing))
    }
}
