/*
 * Adds a load-more listener and returns it, so the caller can add it again after it detaches
 * itself.
 */
package co.cytadex.general.utils

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnLoadMoreListener(
    visibleThreshold: Int,
    onLoadMore: () -> Unit
): OnLoadMoreScrollListener {
    val listener = OnLoadMoreScrollListener(visibleThreshold, onLoadMore)
    this.addOnScrollListener(listener)
    return listener
}
