/*
 * Hosts a horizontal list of SearchItem rows inside a single view holder and asks for more pages
 * while the user scrolls. The init block configures the inner RecyclerView once and installs the
 * lazily built ItemAdapter, whose clicks go to onItemClick. Scroll-driven paging is handed to
 * LastVisibleScrollListener, along with the allow-check and retry lambdas.
 */
package app.list

import app.ui.binding2.RecyclerBinding
import androidx.recyclerview.widget.RecyclerView
import app.paging.LastVisibleScrollListener
import app.recycler.BaseViewHolder
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import search2.SearchItem
import ui.recycler.LayoutManagerProvider

class PaginatedListHolder(
    val binding: RecyclerBinding,
    val onItemClick: (SearchItem, Int) -> Unit,
    val paginationIsAllowed: () -> Boolean,
    val retryPagination: () -> Unit
) : BaseViewHolder(binding.root as RecyclerView), LayoutManagerProvider {

    override fun getLayoutManager2(): RecyclerView.LayoutManager? {
        return (binding.extra as RecyclerView).layoutManager
    }

    override fun bind() {
    }

    val adapter = lazy {
        ItemAdapter({ item, position ->
            onItemClick(item!!, position)
        })
    }


    init {
        (binding.extra as RecyclerView).apply {
            layoutManager = RTLLinearLayoutManager(RecyclerView.HORIZONTAL, false).apply {
                initialPrefetchItemCount = 4
            }
            setHasFixedSize(true)
            // With no animator, list updates apply without change animations.
            itemAnimator = null
            setItemViewCacheSize(10)
            setAdapter(this@PaginatedListHolder.adapter.value)
            addOnScrollListener(
                LastVisibleScrollListener(
                    paginationIsAllowed,
                    retryPagination,
                )
            )
        }
    }
}
