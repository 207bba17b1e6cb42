/*
 * Draws a horizontally scrolling strip of tab titles and highlights the selected one. TabRow lays
 * out one SelectableTab per title, and each SelectableTab is clickable and hosts a TabItem. The
 * TabItem measures itself and reports its pixel width back through its callback into
 * SelectableTab's state. That width, converted to dp, then sizes the TabItem's bottom indicator,
 * so the indicator appears on the recomposition after the first measurement.
 */
@file:JvmName("TabComponents")
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import dimens.DimensionsHelper as DimensionScaler
import theme.ColorPalette

@Composable
@JvmName("TabRow")
fun TabRow(
    tabTitles: ImmutableList<String>,
    selectedIndex: Int,
    onClickTab: (Int) -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = ColorPalette.Navy,
) {
    // The row uses containerColor, which defaults to the palette's navy.
    val rowColor = containerColor
    val scrollState = rememberScrollState()
    // Under right-to-left direction the Row places the first title at its right edge and scrolls
    // from there; TabItemLayout switches back to left-to-right for the text.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Row(
            modifier =
                modifier
                    .background(rowColor)
                    .horizontalScroll(scrollState),
        ) {
            // A selectedIndex outside 0 until tabTitles.size, such as -1, leaves every tab
            // unselected; each click still reports its own index.
            tabTitles.forEachIndexed { index, title ->
                SelectableTab(title, index == selectedIndex) { onClickTab(index) }
            }
        }
    }
}

@Composable
@JvmName("TabItem")
fun TabItem(
    title: String,
    selected: Boolean,
    onClick: (Int) -> Unit,
    elevation: Dp,
) {
    var modifier = Modifier.wrapContentSize()

    // Selected tabs get a vertical gradient from the highlight colour at the top fading to
    // transparent.
    if (selected) {
        modifier =
            modifier.background(
                brush =
                    Brush.verticalGradient(
                        listOf(
                            ColorPalette.Highlight,
                            ColorPalette.Transparent,
                        ),
                    ),
            )
    }
    // Reports the measured width of the tab.
    val onSizeChanged = remember { { size: IntSize -> onClick(size.width) } }
    // The remembered lambda keeps the onClick from the first composition; SelectableTab passes a
    // remembered lambda, so that same callback is used throughout.
    Box(
        modifier = modifier.onSizeChanged(onSizeChanged),
        contentAlignment = Alignment.Center,
    ) {
        TabItemLayout(title, selected)

        val indicatorHeight = 1f
        Box(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .height(
                        (
                            if (DimensionScaler.config.smallestScreenWidthDp > 0) {
                                DimensionScaler.scale(indicatorHeight)
                            } else {
                                indicatorHeight
                            }
                        ).dp,
                    )
                    .width(elevation)
                    .background(
                        color = if (selected) ColorPalette.Amber else ColorPalette.Transparent,
                        shape = RectangleShape,
                    ),
        )
    }
}

@Composable
fun SelectableTab(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Starts at 0, so the indicator is 0 dp wide until the first size report; a report of 240 px
    // at density 3 yields 80 dp on the next recomposition.
    val titleWidth = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // Keyed on the stored width, so the dp value is recomputed only when the measured width
    // changes.
    val indicatorWidth = remember(titleWidth.intValue) { with(density) { titleWidth.intValue.toDp() } }
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The width setter is remembered so that TabItem's own remembered callback keeps writing
        // into this tab's titleWidth.
        TabItem(
            title,
            selected,
            remember { { width: Int -> titleWidth.intValue = width } },
            indicatorWidth,
        )
    }
}

@Composable
fun TabItemLayout(
    title: String,
    selected: Boolean,
) {
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Passing selected as enabled gives only the selected title a ClickableSurface; the others
        // render as plain h4 white text, while the Column around each tab stays clickable.
        ClickableLabel(
            text = title,
            enabled = selected,
        )
    }
}
