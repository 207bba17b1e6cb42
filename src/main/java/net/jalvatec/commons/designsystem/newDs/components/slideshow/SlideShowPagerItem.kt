/*
 * Renders one pager page as a SlideItem, mapping the page number to an item index that also
 * decides centering.
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

class SlideShowPagerItem(
    val infinite: Boolean,
    val pageCount: Int,
    val items: List<SlideShowData>,
    val enabled: Boolean,
    val selectedIndex: Int,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // With infinite on, pageCount 5 and page 12 give item 2; otherwise the page is the index.
        val actualIndex = if (infinite) page % pageCount else page
        val slide = items[actualIndex]
        val isCentered = actualIndex == selectedIndex

        SlideItem(
            item = slide,
            enabled = enabled,
            isCentered = isCentered,
        )
    }
}
