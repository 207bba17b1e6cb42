package kids.home.ui

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.VodEpisode

class VodEpisodeDiffCallback : DiffUtil.ItemCallback<VodEpisode>() {
    override fun areItemsTheSame(oldItem: VodEpisode, newItem: VodEpisode): Boolean {
        return oldItem.contentId == newItem.contentId
    }

    override fun areContentsTheSame(oldItem: VodEpisode, newItem: VodEpisode): Boolean {
        return oldItem == newItem
    }
}
