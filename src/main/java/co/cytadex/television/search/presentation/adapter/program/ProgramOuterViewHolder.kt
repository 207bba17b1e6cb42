/*
 * Outer search row that hosts a reversed horizontal list of programs in the RecyclerView held by
 * binding.extra. init sets up its layout manager once, getLayoutManager2() exposes it, and bind()
 * detaches any adapter.
 */
package co.cytadex.television.search.presentation.adapter.program

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.RecyclerBinding
import ui.recycler.LayoutManagerProvider
import app.recycler.BaseViewHolder
import search2.SearchEvent
import program.list.ProgramListAdapter

class ProgramOuterViewHolder(
    val binding: RecyclerBinding, onItemClick: (SearchEvent.SearchProgram, Int) -> Unit
) : BaseViewHolder(binding.getRoot()), LayoutManagerProvider {

    val itemContent by lazy { ProgramListAdapter(onItemClick) }

    init {
        with(binding.extra as RecyclerView) {
            // The third argument reverses the layout, so item 0 sits at the end edge. Predictive
            // item animations are turned off.
            layoutManager = object : LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, true) {
                override fun supportsPredictiveItemAnimations() = false
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? {
        return (binding.extra as RecyclerView).layoutManager
    }

    override fun bind() = with(binding) {
        (extra as RecyclerView).adapter = null
    }
}
