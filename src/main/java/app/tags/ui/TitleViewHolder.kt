/*
 * Binding only removes the title view's click listener, so a recycled title row keeps no stale
 * click handler.
 */
package app.tags.ui

import app.analytics2.AnalyticsListener
import app.data.EpisodeItemBinding2
import app.recycler.BaseViewHolder

class TitleViewHolder(
    val binding: EpisodeItemBinding2,
    val tagByIdClickListener: AnalyticsListener,
) : BaseViewHolder(binding.root) {
    override fun bind() {
        val titleView = binding.txtTitle
        titleView.setOnClickListener(null)
    }
}
