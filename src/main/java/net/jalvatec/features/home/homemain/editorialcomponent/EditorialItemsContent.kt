/*
 * Builds an item renderer for lazy lists that looks up the episode at a position in a paged
 * collection and draws it with the caller's content.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import model.Episode

// Paged item content, always laid out right-to-left.
fun EditorialItemsContent(
    index: Int,
    pagingItems: androidx.paging.q_2<Episode>,
    itemContent: @Composable (Episode) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { itemIndex ->
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // A null lookup emits nothing for that slot.
        pagingItems[itemIndex]?.let { itemContent(it) }
    }
}
