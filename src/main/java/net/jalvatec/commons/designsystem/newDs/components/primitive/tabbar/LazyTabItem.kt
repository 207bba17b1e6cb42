/*
 * Renders one tab of the row by its index. It picks the tab's width and its selected, pressed and
 * underline flags, then hands the drawing to UTabBarItem. The shared selectedTab state holds the
 * index of the tab being pressed, and while it is set it outranks selectedIndex for the underline.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.design.tokens.DesignTokens as MayanDimens

class LazyTabItem(
    val tabs: List<TabBarItem>,
    val type: UTabBarType,
    val indicator: Dp?,
    val tabWidth: Dp,
    val dimens: MayanDimens,
    val selectedIndex: Int,
    val onTabClick: (Int) -> Unit,
    val selectedTab: MutableState<Int?>,
    val enabled: Boolean = true,
) {
    @Composable
    operator fun invoke(index: Int) {
        val tab = tabs[index]
        // Skeleton tabs always count as disabled, so every flag below turns false and the item
        // cannot be clicked.
        val enabled = this.enabled && type != UTabBarType.Skeleton
        val tabItemModifier = when (type) {
            // Fill and Skeleton get a fixed width: the indicator width if one is given, else the
            // even share the caller computed (360dp over 4 tabs gives 90dp). Other types only get
            // a minimum width and grow to fit their label.
            UTabBarType.Fill, UTabBarType.Skeleton -> Modifier.width(indicator ?: tabWidth)
            else -> Modifier.widthIn(min = dimens.dimensions.tabMinWidth)
        }

        // With selectedIndex 0 and tab 2 held down, this is 2, so the underline moves to tab 2
        // until it is released.
        val currentFilteringIndex = selectedTab.value ?: selectedIndex
        // A pressed tab takes over the highlight until it is released.
        val onValueChange = remember(index) {
            { pressed: Boolean -> selectedTab.value = if (pressed) index else null }
        }
        val onClick = remember(index, onTabClick) {
            { onTabClick(index) }
        }
        UTabBarItem(
            label = tab.title,
            selected = index == selectedIndex && enabled,
            isClicked = selectedTab.value == index && enabled,
            hasBadge = index == currentFilteringIndex && enabled,
            type = type,
            isScrollable = enabled,
            onValueChange = onValueChange,
            onClick = onClick,
            modifier = tabItemModifier,
        )
    }
}
