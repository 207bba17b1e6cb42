/*
 * Shows Banner items in a list and picks one layout for every row from componentSize, not from the
 * item. g gives the view type, q inflates the rectangle or square binding for it, and o binds the
 * item at that position to whichever holder class was made, passing listener and fullWidth.
 * Setting componentSize does not itself rebind any row.
 */
package editorial2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.editorial.component.Banner
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder
import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentSizeEnum
import editorial.adapter.AdsCallbacks
import rectanglebanner.RectangleBannerBinding
import squarebanner.SquareBannerBinding

class EditorialAdapter(
    val listener: AdsCallbacks,
    val fullWidth: Boolean
) : BaseListAdapter<Banner, BaseViewHolder>(ItemDiffCallback()) {

    var componentSize: EditorialComponentSizeEnum = EditorialComponentSizeEnum.NORMAL

    // View types: 1793 for the rectangle banner, 1794 for the square banner
    override fun g(position: Int): Int {
        // The position is ignored, and every size other than NORMAL gets the square type.
        return when (componentSize) {
            EditorialComponentSizeEnum.NORMAL -> {
                1793
            }

            else -> 1794
        }
    }

    override fun q(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The base class's inflater is used when it is non-null; otherwise one is built from the
        // parent's context.
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        return when (viewType) {
            1793 -> {
                app.ui.editorial.BannerItemViewHolder(RectangleBannerBinding.inflate(inflater, parent))
            }
            else -> {
                app.editorial.adapter.BannerItemViewHolder(SquareBannerBinding.inflate(inflater, parent))
            }
        }
    }


    override fun o(holder: BaseViewHolder, position: Int) {
        val videoData = d.f[position]
        if (holder is app.ui.editorial.BannerItemViewHolder) {
            // The !! throws if the item at this position is null.
            holder.bind(videoData!!, listener, fullWidth)
        } else if (holder is app.editorial.adapter.BannerItemViewHolder) {
            holder.bind(videoData!!, listener, fullWidth)
        }


    }

}
