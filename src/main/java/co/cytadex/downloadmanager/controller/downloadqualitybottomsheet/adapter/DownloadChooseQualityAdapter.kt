/*
 * Shows download quality choices in a RecyclerView, building each row from a DownloadQualityItem
 * and passing row taps to the constructor's onQualityClick callback. BaseListAdapter diffs list
 * updates with DownloadQualityDiffCallback, and each bound row shows either a start-download
 * button or downloaded markers, depending on isDownloaded.
 */
package co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.DownloadChooseQualityItemBinding
import diffcallback.DownloadQualityDiffCallback
import quality.DownloadQualityItem
import recycler.BaseListAdapter
import viewholder.DownloadChooseQualityViewHolder

class DownloadChooseQualityAdapter(
    private val onQualityClick: (downloadItem: DownloadQualityItem) -> Unit,
) : BaseListAdapter<DownloadQualityItem, RecyclerView.ViewHolder>(DownloadQualityDiffCallback()) {
    private val dismiss: () -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Falls back to an inflater from the parent's context when the base adapter's inflater is
        // null; attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DownloadChooseQualityItemBinding.inflate(inflater ?: LayoutInflater.from(parent.context), parent, false)
        return DownloadChooseQualityViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = currentList[position]
        // The cast holds because onCreateViewHolder returns only DownloadChooseQualityViewHolder.
        val binding = (holder as DownloadChooseQualityViewHolder).binding
        val root = binding.root
        binding.txtQuality.text = root.context.getString(2132017342, item.height.toString())
        binding.txtQuality.setTextColor(ContextCompat.getColor(root.context, item.textColor))
        binding.txtDescription.text = item.description
        // Set on every bind so that a recycled row reports its current item, not the item it
        // showed before.
        root.setOnClickListener { onQualityClick(item) }
        // The start button and the two downloaded views are mutually exclusive.
        binding.imgBtnStartDownload.isVisible = !item.isDownloaded
        binding.txtDownloaded.isVisible = item.isDownloaded
        binding.imgBtnDownloaded.isVisible = item.isDownloaded
    }
}
