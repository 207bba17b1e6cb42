package co.cytadex.television.search.presentation.adapter.program

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.RecyclerBinding
import ui.recycler.LayoutManagerProvider
import app.recycler.BaseViewHolder
import search2.SearchEvent

class ProgramOuterViewHolder(
    private val binding: RecyclerBinding, onItemClick: (SearchEvent.SearchProgram, Int) -> Unit
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    /**
     * Built lazily, once per holder. bind never attaches it.
     */
    val itemContent by lazy { ProgramAdapter(onItemClick) }

    init {
        with(binding.recyclerView) {
            // Horizontal with reverseLayout true, so the first item sits at the end edge.
            layoutManager = object : LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, true) {
                override fun f() = false
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? {
        return binding.recyclerView.layoutManager
    }

    /**
     * Detaches any adapter. The layout manager set in init stays.
     */
    override fun bind() = with(binding) {
        recyclerView.adapter = null
    }
}
