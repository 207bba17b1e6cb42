package diffcallback

import androidx.recyclerview.widget.DiffUtil
import download.quality.DownloadQuality

/** One row of the download quality sheet per episode and quality. */
class DownloadQualityDiffCallback : DiffUtil.ItemCallback<DownloadQuality>() {
    override fun areItemsTheSame(oldItem: DownloadQuality, newItem: DownloadQuality) =
        oldItem.episodeId == newItem.episodeId && oldItem.quality == newItem.quality

    override fun areContentsTheSame(oldItem: DownloadQuality, newItem: DownloadQuality) = oldItem == newItem
}
