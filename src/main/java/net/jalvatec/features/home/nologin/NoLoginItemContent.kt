/*
 * Renders one icon of the no-login feature row: index picks the item and is compared with
 * selectedIndex to mark it selected.
 */
package net.jalvatec.features.home.nologin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class NoLoginItemContent(
    private val items: ArrayList<NoLoginFeature>,
    private val selectedIndex: Int
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        val isSelected = index == selectedIndex
        FeatureIcon(item, isSelected)
    }
}
