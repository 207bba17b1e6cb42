package app.kids.watched

import android.view.View
import app.editorial.component.Banner
import app.recycler.BaseViewHolder
import editorial.adapter.AdsCallbacks

/**
 * Click on a promotion banner: hands the banner and its row's position to the page's callbacks.
 */
class BannerClickHandler(
    private val clickHandler: AdsCallbacks,
    private val banner: Banner,
    private val viewHolder: BaseViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        clickHandler.onBannerClick(banner, viewHolder.bindingAdapterPosition)
    }
}
