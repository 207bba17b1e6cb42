package co.cytadex.television.presentation.fragments.tagbyid.adapter.parent.viewholder

import adapters.TagsAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.EpisodeItemBinding
import ui.extensions.hide
import app.analytics2.AnalyticsListener
import app.recycler.BaseViewHolder
import tag.TagsOfTagById

class TagsOfTagByIdViewHolder(
    private val binding: EpisodeItemBinding,
    private val tagByIdClickListener: AnalyticsListener
) :
    BaseViewHolder(binding.root) {

    var isExpanded = false
    var adapter: TagsAdapter? = null

    var tags: List<TagsOfTagById.RelatedTag> = emptyList()
    /**
     * Sets whatever adapter is held, even null, and removes the more-tags click handler. The
     * layout manager is left unchanged here.
     */
    override fun bind() {
        binding.run {
            binding.tagsRecyclerView.adapter = adapter
            txtMoreTagOfTagById.setOnClickListener(null)
        }
    }

    /**
     * Lazy, so each holder builds at most one instance, and only on first access.
     */
    private val linearLayoutManager = lazy {
        object : LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) {
            override fun e() = false
        }
    }

    private val flexboxLayoutManager = lazy {
        FlexboxLayoutManager(itemView.context)
    }

    /**
     * Hides the more-tags control and lays the tags out with the flexbox manager.
     */
    fun bind2() {
        binding.apply {

            txtMoreTagOfTagById.hide()
            tagsRecyclerView.layoutManager = flexboxLayoutManager.value
            tagsRecyclerView.adapter = adapter
        }
    }


}
