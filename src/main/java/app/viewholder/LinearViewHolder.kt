/*
 * Binds a tag header row only by detaching any click listener from its content view.
 */
package app.viewholder

import app.data.TagHeaderBinding
import episodes.EpisodeActions
import app.recycler.BaseViewHolder

        class LinearViewHolder(
    val binding: TagHeaderBinding,
    val listener: EpisodeActions?
    ) : BaseViewHolder(binding.root) {

        override fun bind() {
            binding.content.setOnClickListener(null)
        }
    }
