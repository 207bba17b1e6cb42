/*
 * Picks one scroll target in this order: the first item on the main page, else a saved
 * layout-manager state, else the component's nearest index.
 */
package conductor

import androidx.recyclerview.widget.LinearLayoutManager
import app.editorial.component.Banner

/** Restores the scroll position of the banners of [holder]. */
class ScrollRestoreRunnable(
    val holder: ConductorViewHolder,
    val isMainPage: Boolean,
    val banners: List<Banner>,
) : Runnable {
    override fun run() {
        val recyclerView = holder.binding.rvBanner
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val saved = ConductorViewHolder.chipScrollStates[holder.component.componentId]
        if (isMainPage) {
            layoutManager?.scrollToPosition(0)
            // Posted so that centerBannerItem runs after this scroll takes effect, when the target
            // child can be found.
            recyclerView.post { holder.centerBannerItem(0, layoutManager) }
        } else {
            if (saved != null) {
                layoutManager?.onRestoreInstanceState(saved)
            } else {
                val nearestIndex = holder.component.conductorUiState.nearestIndexToScroll
                // An out-of-range index, such as 5 with three banners, leaves the scroll
                // untouched.
                if (nearestIndex >= 0 && nearestIndex < banners.size) {
                    layoutManager?.scrollToPosition(nearestIndex)
                    recyclerView.post { holder.centerBannerItem(nearestIndex, layoutManager) }
                }
            }
        }
    }
}
