package net.jalvatec.features.editorialadapter.adapter.character

import listener.OnClickListenerHomeAdapter
import model.HomeElement

/**
 * Lambda used in [BannerCircleInnerViewHolder.bind] to handle item click events.
 *
 * @param onClickListenerHomeAdapter The click listener for home adapter interactions.
 * @param item The [HomeElement] being clicked.
 * @param holder The [BannerCircleInnerViewHolder] associated with this item.
 */
internal class BannerCircleInnerViewHolderBindLambda(
    private val onClickListenerHomeAdapter: OnClickListenerHomeAdapter?,
    private val item: HomeElement,
    private val holder: BannerCircleInnerViewHolder,
) : Function0<Unit> {
    override fun invoke() {
        // With no listener set, the click is ignored and nothing is dispatched.
        val listener = onClickListenerHomeAdapter ?: return
        listener.onElementClick(item, holder.d())
    }
}
