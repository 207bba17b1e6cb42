package bannerlarge

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import bannerbinding.ItemOuterBannerLargeKidsBinding
import kids.home.bannertitleinside.BannerTitleInsideAdapter
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider

/**
 * The kids home's large-banner row: a horizontal list of banners (right to left) over the
 * caller's shared pool. bind() empties the row.
 */
class BannerLargeViewHolder(
    val binding: ItemOuterBannerLargeKidsBinding,
    val homeCallback: KidsHomeListener,
    viewRecyclerPool: RecyclerView.RecycledViewPool?,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    val adapter = lazy { BannerTitleInsideAdapter(homeCallback) }

    init {
        binding.recycler.run {
            setRecycledViewPool(viewRecyclerPool)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true).apply {
                recycleChildrenOnDetach = true
                initialPrefetchItemCount = 3
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? = binding.recycler.layoutManager

    fun onListCommitted() {
        binding.recycler.adapter = adapter.value
    }

    override fun bind() {
        adapter.value.submitList(emptyList())
        binding.recycler.adapter = null
    }
}
