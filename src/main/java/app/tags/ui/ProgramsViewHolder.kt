package app.tags.ui

import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsListener
import app.data.KSerializerCache
import app.recycler.BaseViewHolder
import tag.ProgramOfTagById.RelatedProgram
import adapter.ProgramsAdapter

class ProgramsViewHolder(
    val binding: KSerializerCache,
    val tagByIdClickListener: AnalyticsListener,
) : BaseViewHolder(binding.root) {
    var state: ProgramsAdapter? = null
    var items: List<RelatedProgram> = emptyList()

    init {
        // The list keeps its own size as content changes, and with no item animator, updates
        // redraw without animation.
        val recyclerView: RecyclerView = binding.second.apply {
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun bind() {
    }
}
