/*
 * Holds one hero section row: three images, a clickable view and a nested horizontal RecyclerView
 * fed by a HeroInnerAdapter. The init block configures that list once per holder. bind clears the
 * images, the click handler and the inner list, so a reused row shows nothing stale.
 */
package app.hero.section

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import databinding.ItemHeroSectionBinding
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider

class HeroSectionViewHolder(
    val binding: ItemHeroSectionBinding,
    listener: AdsCallbacks?,
    pool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    /**
     * Public so that HeroClickListener can reach the callbacks through the holder.
     */
    val listener = listener
    private val innerAdapter = lazy {
        HeroInnerAdapter(listener)
    }

    init {
        with(binding.recyclerView) {
            // A shared pool lets inner card views be reused across different hero sections.
            setRecycledViewPool(pool)
            layoutManager = LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, true).also {
                it.q1(false)
                it.B0()
                it.C = 3
            }
            adapter = innerAdapter.value
            setHasFixedSize(true)
            itemAnimator = null
            layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager? {
        return binding.recyclerView.layoutManager
    }

    override fun bind() {
        with(binding) {
            clickableView.setOnClickListener(null)
            firstImage.setImageDrawable(null)
            secondImage.setImageDrawable(null)
            thirdImage.setImageDrawable(null)
            innerAdapter.value.submitList(null)
        }
    }
}
