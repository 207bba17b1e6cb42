/*
 * Binds a list of Banner items to BannerItemViewHolder rows, inflating each row from
 * ItemBannerBinding and handing the adapter's single AdsCallbacks listener to every bind.
 */
package app.editorial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.editorial.component.Banner
import app.recycler.BaseListAdapter
import bannerbinding.ItemBannerBinding
import editorial.adapter.AdsCallbacks
import editorial2.ItemDiffCallback

class BannerAdapter(
    val listener: AdsCallbacks,
) : BaseListAdapter<Banner, BannerItemViewHolder>(ItemDiffCallback())
{
    override fun onBindViewHolder(
        holder: BannerItemViewHolder,
        position: Int,
    )
    {
        val item = getItem(position)
        // This adapter always passes false for isVisibleToUser, so every click listener it builds
        // carries that flag.
        holder.bind(item, listener, false)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BannerItemViewHolder
    {
        // Uses the inflater already held when there is one, and otherwise creates one from the
        // parent's context.
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        return BannerItemViewHolder(
            ItemBannerBinding.inflate(inflater, parent)
        )
    }
}
