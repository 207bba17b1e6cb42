package co.cytadex.product.presentation.component

import androidx.compose.foundation.lazy.LazyListState

/**
 * How far the list has scrolled under the collapsing header (written from its caller, [CollapsingToolBar]): the first
 * item's offset while it shows, the screen height once it is gone.
 */
internal fun LazyListState.interpolate(data: StaticCollapseData): Float =
    if (firstVisibleItemIndex == 0) firstVisibleItemScrollOffset.toFloat() else data.screenHeightPx
