package app.tags.ui

import app.analytics2.AnalyticsListener
import app.data.StreamBinding
import app.recycler.BaseViewHolder

class TitleViewHolder(
    val binding: StreamBinding,
    val tagByIdClickListener: AnalyticsListener,
) : BaseViewHolder(binding.root) {
    override fun bind() {
        val titleView = binding.second
        // Drops any click listener left from an earlier bind of this recycled view.
        titleView.setOnClickListener(null)
    }
}
