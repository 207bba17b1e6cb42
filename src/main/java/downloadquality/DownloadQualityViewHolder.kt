/*
 * Holds a download quality row binding; bind() removes the root click listener.
 */
package downloadquality

import app.recycler.BaseViewHolder
import databinding.DownloadQualityItemBinding

class DownloadQualityViewHolder(val binding: DownloadQualityItemBinding) :
    BaseViewHolder(binding.root) {

    override fun bind() {
        binding.root.setOnClickListener(null)
    }
}
