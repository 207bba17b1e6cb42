/*
 * Shows a list of DownloadQuality items, one row each, and hands the tapped item to the listener
 * given at construction. Each bind fills the row with the title, its color, the size text and a
 * downloaded or not-downloaded state. ItemDiffCallback decides which rows change when a new list
 * is submitted.
 */
package downloadquality

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.recycler.BaseListAdapter
import co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.fragment.DownloadQualityItemClickListener
import databinding.DownloadQualityItemBinding
import ui.diff2.ItemDiffCallback
import download.quality.DownloadQuality

internal class DownloadQualityAdapter(private val listener: DownloadQualityItemClickListener) :
    BaseListAdapter<DownloadQuality, DownloadQualityViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadQualityViewHolder {

        // Uses the base adapter's inflater when it is set, otherwise one from the parent's
        // context; false leaves adding the view to RecyclerView.
        val binding = DownloadQualityItemBinding.inflate(inflater ?: LayoutInflater.from(parent.context), parent, false)
        return DownloadQualityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DownloadQualityViewHolder, position: Int) {
        with((holder as DownloadQualityViewHolder)) {
            val downloadQuality = getItem(position)
            val binding: DownloadQualityItemBinding = binding
            binding.txtDownloadQuality.text = downloadQuality.downloadQualityTitle
            // qualityTextColorId is a color resource id, resolved against the row's own context.
            binding.txtDownloadQuality.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    downloadQuality.qualityTextColorId
                )
            )
            binding.txtDownloadSize.text = downloadQuality.sizeInPersian

            // Set on every bind, replacing the old listener, so a recycled row reports its current
            // item.
            binding.root.setOnClickListener {
                listener(downloadQuality)
            }

            val downloaded = downloadQuality.isDownloaded
            // Only one state shows: a downloaded item hides the start button and shows the
            // downloaded text and icon, otherwise the reverse.
            binding.imgBtnStartDownload.visibility = if (!downloaded) View.VISIBLE else View.GONE
            binding.txtDownloaded.visibility = if (downloaded) View.VISIBLE else View.GONE
            binding.imgBtnDownloaded.visibility = if (downloaded) View.VISIBLE else View.GONE
        }
    }
}
