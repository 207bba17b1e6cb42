/*
 * Wraps the tab bar in a full-width box filled with the theme's page background, so list content
 * scrolling under the sticky header does not show through.
 */
package net.jalvatec.features.kid.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import editorial.Channel

import net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar.UTabBar
import net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar.UTabBarType

import theme.AppTheme

@Composable
internal fun StickyTabBarHeader(
    theme: AppTheme,
    tabs: List<Channel>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.colors.background.page)
    ) {
        // The remembered lambda keeps the same instance across recompositions until onTabSelected
        // changes, and it passes the tab index on unchanged.
        UTabBar(
            tabs,
            selectedTab,
            remember(onTabSelected) {
                { index: Int -> onTabSelected(index) }
            },
            type = UTabBarType.HugCenter
        )
    }
}
