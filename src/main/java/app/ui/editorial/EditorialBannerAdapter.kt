/*
 * List adapter for Banner rows, diffed with ItemDiffCallback. Every row gets the one AdsCallbacks
 * listener and is bound with isClickable set to false.
 */
package app.ui.editorial

import android.view.LayoutInflater
import android.view.ViewGroup
import app.editorial.component.Banner
import app.recycler.BaseListAdapter
import bindings.BannerItemBinding
import editorial.adapter.AdsCallbacks
import editorial2.ItemDiffCallback

class EditorialBannerAdapter(
    private val listener: AdsCallbacks,
) : BaseListAdapter<Banner, BannerItemViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
        holder.bind(getItem(position), listener, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
        // Uses the adapter's inflater when it has one, otherwise creates one from the parent's
        // context.
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        return BannerItemViewHolder(BannerItemBinding.inflate(inflater, parent))
    }
}
