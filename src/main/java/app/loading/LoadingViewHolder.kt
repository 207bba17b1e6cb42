/*
 * Holds the footer binding, while LoadingAdapter updates its views directly.
 */
package app.loading

import app.recycler.BaseViewHolder
import viewbinding.EpisodeItemBinding

class LoadingViewHolder(val binding: EpisodeItemBinding) :
    BaseViewHolder(binding.root) {
    override fun bind() {
        //NO IMPLEMENTATION
    }
}
