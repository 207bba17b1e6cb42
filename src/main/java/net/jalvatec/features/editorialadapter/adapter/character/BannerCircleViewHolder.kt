package net.jalvatec.features.editorialadapter.adapter.character

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.BannerCircleBinding
import layoutmanager.LayoutManagerProvider
import listener.OnClickListenerHomeAdapter
import viewholder.BaseViewHolder

/**
 * A [BaseViewHolder] that holds a RecyclerView and manages a list of [BannerCircleInnerViewHolder] elements.
 *
 * This ViewHolder can be recycled and reused in RecyclerViews that contain multiple types of items.
 *
 * @property binding The ViewBinding instance used to bind this ViewHolder.
 */
public class BannerCircleViewHolder(
    public val binding: BannerCircleBinding,
    onClickListenerHomeAdapter: OnClickListenerHomeAdapter?,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    private val characterAdapter: Lazy<CharacterAdapter> =
        lazy {
            CharacterAdapter(CharacterDiffCallback()).apply {
                onClickListener = onClickListenerHomeAdapter
            }
        }

    init {
        // Sharing one pool lets the inner lists of several holders reuse each other's recycled
        // item views.
        binding.recyclerView.setRecycledViewPool(recycledViewPool)
        binding.recyclerView.apply {
            layoutManager = this@BannerCircleViewHolder.getLayoutManager(rootView.context)
            // The list's own size does not depend on its contents, so content changes skip
            // re-measuring the RecyclerView.
            setHasFixedSize(true)
            // No item animator, so list updates apply immediately without change animations.
            itemAnimator = null
        }
    }

    /**
     * Creates the reversed horizontal layout manager used by the inner list.
     */
    private fun getLayoutManager(context: Context): LinearLayoutManager =
        object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true) {
            override fun f(): Boolean {
                return false
            }
        }.apply {
            z0()
            C = 3
        }

    /**
     * Returns the [RecyclerView.LayoutManager] for this character item holder.
     *
     * @return The layout manager as [RecyclerView.LayoutManager].
     */
    public override fun provideLayoutManager(): RecyclerView.LayoutManager? = binding.recyclerView.layoutManager

    /**
     * Clears all references to avoid memory leaks.
     */
    public override fun clear() {
        // Submitting an empty list drops the items the adapter still holds before it is detached.
        characterAdapter.value.submitList(emptyList())
        binding.recyclerView.adapter = null
    }
}
