package net.jalvatec.features.home.nologin

import androidx.compose.foundation.lazy.LazyListScope
import io.ktor.client.engine.i_2

class NoLoginRowContent(
    private val items: ArrayList<FeatureItem>,
    private val selectedIndex: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val itemContent = NoLoginItemContent(items, selectedIndex)
        // The count comes from items.size, so every index passed to Content is a valid position in
        // items.
        lazyRow.items(
            count = items.size,
            contentType = i_2(items, 1)
        ) { index ->
            with(itemContent) { Content(index) }
        }
    }
}
