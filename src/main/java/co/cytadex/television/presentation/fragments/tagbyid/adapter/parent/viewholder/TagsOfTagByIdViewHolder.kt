/*
 * Binds one row of related tags, shown first as a single non-scrolling line and later as a
 * wrapping flexbox. bind() attaches tagsAdapter, which the owner must set first, and clears the
 * old click handler. showMoreIfClipped() reveals the more control when tags are cut off, and
 * expand() hides it and reflows them.
 */
package co.cytadex.television.presentation.fragments.tagbyid.adapter.parent.viewholder

import taglist.TagsAdapter
import tagbyid.adapter.TagsOfTagByIdBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import ui.extensions.hide
import ui.extensions.show2 as show
import app.analytics2.AnalyticsListener
import app.recycler.BaseViewHolder
import tag.TagsOfTagById

class TagsOfTagByIdViewHolder(
    val binding: TagsOfTagByIdBinding,
    val listener: AnalyticsListener
) :
    BaseViewHolder(binding.root) {

    var isExpanded = false
    var tagsAdapter: TagsAdapter? = null

    var tags: List<TagsOfTagById.RelatedTag> = emptyList()
    override fun bind() {
        binding.run {
            binding.recyclerView.adapter = tagsAdapter
            moreView.setOnClickListener(null)
        }
    }

    /**
     * Scrolling is off, so tags past the row width stay clipped.
     */
    val linearLayoutManager by lazy {
        object : LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally() = false
        }
    }

    private val flexboxLayoutManager = lazy {
        FlexboxLayoutManager(itemView.context)
    }

    fun expand() {
        binding.apply {

            moreView.hide()
            recyclerView.layoutManager = flexboxLayoutManager.value
            recyclerView.adapter = tagsAdapter
        }
    }

    /** Shows the more-tags control when the one-line list cuts off its last tag. */
    fun showMoreIfClipped() {
        val count = tagsAdapter?.itemCount ?: 0
        // Example: with 5 tags and position 3 the last fully shown, 3 < 4 holds, so the control
        // shows.
        if (count > 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() < count - 1) {
            binding.moreView.show()
        }
    }
}
