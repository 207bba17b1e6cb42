/*
 * Hosts a horizontal, reverse-ordered RecyclerView for episode search results, holding a lazily
 * created EpisodeAdapter wired to the click callback, and exposes the layout manager and adapter
 * detachment through the BaseViewHolder and RecyclableHolder overrides.
 */
package co.cytadex.television.search.presentation.adapter.episode

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import databinding.ItemBinding
import recycler.RecyclableHolder
import search.SearchResult

class EpisodeOuterViewHolder(
    val binding: ItemBinding,
    onItemClick: (SearchResult.Episode, Int) -> Unit
) : BaseViewHolder(binding.root), RecyclableHolder {

    /**
     * The adapter is created on the first access to value, and this holder never attaches it to
     * the RecyclerView itself.
     */
    val innerAdapter = lazy {
        EpisodeAdapter(onItemClick)
    }

    init {
        binding.recyclerView.apply {
            // The third argument, true, reverses the layout, so items are laid out from the far
            // end.
            layoutManager =
                object : LinearLayoutManager(
                    binding.recyclerView.rootView.context,
                    LinearLayoutManager.HORIZONTAL,
                    true
                ) {
                    override fun f(): Boolean {
                        return false
                    }
                }
            setHasFixedSize(true)
            // With no item animator, adapter changes are applied without animation.
            itemAnimator = null
        }
    }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? {
        return binding.recyclerView.layoutManager
    }

    /**
     * Detaches the adapter from the list, while innerAdapter keeps its created instance.
     */
    override fun clearAdapter() {
        binding.recyclerView.adapter = null
    }
}
