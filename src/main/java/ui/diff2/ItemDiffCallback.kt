/*
 * Compares download qualities for RecyclerView list diffing: identity by equality, content by
 * qualityId.
 */
package ui.diff2

import androidx.recyclerview.widget.DiffUtil
import download.quality.DownloadQuality

class ItemDiffCallback : DiffUtil.ItemCallback<DownloadQuality>() {
    override fun areItemsTheSame(oldItem: DownloadQuality, newItem: DownloadQuality): Boolean {
        return oldItem == newItem
    }

    /**
     * DiffUtil calls this only after areItemsTheSame returns true.
     */
    override fun areContentsTheSame(oldItem: DownloadQuality, newItem: DownloadQuality): Boolean {
        return oldItem.qualityId == newItem.qualityId
    }
}
