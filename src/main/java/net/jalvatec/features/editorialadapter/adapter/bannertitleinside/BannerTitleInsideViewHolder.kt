/*
 * Builds a horizontal list row from a k0_2 binding, casting its d view to RecyclerView and its e
 * view to TextView; init configures the list with a shared pool, and bind() empties the row.
 */
package net.jalvatec.features.editorialadapter.adapter.bannertitleinside

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.gtm.k0_2
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider
import titleinsidebanner.ClickAdapter
import app.recycler.BaseViewHolder

class BannerTitleInsideViewHolder(
    val binding: k0_2,
    listener: AdsCallbacks,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    private val adapter by lazy {
        ClickAdapter(listener)
    }

    init {
        // The cast throws ClassCastException at construction if the bound view is not a
        // RecyclerView.
        with((binding.d as RecyclerView)) {
            setRecycledViewPool(recycledViewPool)
            setLayoutManager(
                BannerTitleInsideLayoutManager(
                    RecyclerView.HORIZONTAL,
                    true,
                ).apply {
                    B0()
                    C = 3
                },
            )
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return (binding.d as RecyclerView).layoutManager
    }

    /**
     * Submitting an empty list to the private adapter and setting the list's adapter to null leave
     * no items visible.
     */
    override fun bind() {
        adapter.submitList(emptyList())
        (binding.d as RecyclerView).adapter = null
        (binding.e as TextView).text = ""
    }
}
