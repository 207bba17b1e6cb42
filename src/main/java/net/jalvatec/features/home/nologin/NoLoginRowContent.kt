/*
 * Function object that fills a lazy row with one FeatureIcon per item, using one
 * NoLoginItemContent per invocation for every index.
 */
package net.jalvatec.features.home.nologin

import androidx.compose.foundation.lazy.LazyListScope

class NoLoginRowContent(
    private val items: ArrayList<NoLoginFeature>,
    private val selectedIndex: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val itemContent = NoLoginItemContent(items, selectedIndex)
        lazyRow.items(count = items.size) { index ->
            with(itemContent) { Content(index) }
        }
    }
}
