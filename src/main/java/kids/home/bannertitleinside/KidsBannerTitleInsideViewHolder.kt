/*
 * Hosts a horizontal list of banners inside a row of the kids home screen. The constructor sets up
 * the nested RecyclerView once, the inner adapter is created lazily on first use, and bind()
 * empties and detaches it. onListCommitted, or DelegatingRunnable with id 0, attaches it again, so
 * bind() must run before a new list is shown.
 */
package kids.home.bannertitleinside

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import com.google.android.gms.internal.measurement.y4_2
import net.jalvatec.features.kid.home.KidsHomeListener
import net.jalvatec.features.kid.home.adapter.bannertitleinside.BannerTitleInsideLayoutManager
import ui.recycler.LayoutManagerProvider

class KidsBannerTitleInsideViewHolder(
    val binding: y4_2,
    val homeCallback: KidsHomeListener
) : BaseViewHolder(binding.rootView as LinearLayout), LayoutManagerProvider {

    val adapter = lazy { BannerTitleInsideAdapter(homeCallback) }

    init {
        (binding.recyclerView as RecyclerView).apply {
            // Passing null gives this RecyclerView its own pool, so its items are not shared with
            // other lists.
            setRecycledViewPool(null)
            rootView.context.let {
                val manager = BannerTitleInsideLayoutManager(0, true)
                // Children go back to the pool when the list is detached from the window, and up
                // to three items are prefetched while this nested list scrolls into view.
                manager.recycleChildrenOnDetach = true
                manager.initialPrefetchItemCount = 3
                layoutManager = manager
            }
            setHasFixedSize(true)
            // Without an item animator, list changes are applied without animation.
            itemAnimator = null
        }
    }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? =
        (binding.recyclerView as RecyclerView).layoutManager

    /**
     * Attaches the inner adapter once its list is committed (bind() detaches it).
     */
    fun onListCommitted() {
        (binding.recyclerView as RecyclerView).adapter = adapter.value
    }

    /**
     * Resets the row: the inner list is emptied, the adapter detached and the title blanked until
     * new data arrives.
     */
    override fun bind() {
        adapter.value.submitList(emptyList())
        (binding.recyclerView as RecyclerView).adapter = null
        (binding.txtTitle as TextView).text = ""
    }
}
