/*
 * Holds a row that contains a nested program list. Construction sets the child RecyclerView to a
 * fixed size with no item animator, and the holder keeps an optional programs adapter and a
 * related-program list that starts empty.
 */
package app.tags.ui

import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsListener
import tagbyid.adapter.ProgramsOfTagByIdBinding
import app.recycler.BaseViewHolder
import tag.ProgramOfTagById.RelatedProgram
import programlist.ProgramsAdapter

class ProgramsViewHolder(
    val binding: ProgramsOfTagByIdBinding,
    val listener: AnalyticsListener,
) : BaseViewHolder(binding.root) {
    var programsAdapter: ProgramsAdapter? = null
    var items: List<RelatedProgram> = emptyList()

    init {
        val recyclerView: RecyclerView = binding.child.apply {
            // A fixed size means changes to the adapter's contents do not change the
            // RecyclerView's own size, and a null animator turns off change animations.
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun bind() {
    }
}
