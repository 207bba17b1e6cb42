package conductor

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import databinding.ConductorBinding
import editorial2.EditorialAdapter
import editorial.adapter.AdsCallbacks
import app.editorial.component.Banner
import app.editorial.component.ComponentConductor
import ui.recycler.LayoutManagerProvider
import ui.extensions.hide
import ui.extensions.show2 as show

/**
 * Per-component state lives in the companion maps keyed by componentId, so a recycled holder can
 * restore it for the same component.
 */
class ConductorViewHolder(
    val binding: ConductorBinding,
    sharedPool: RecyclerView.RecycledViewPool?,
    val listener: AdsCallbacks,
) : BaseViewHolder(binding.getRoot()), LayoutManagerProvider {
    /** The bound conductor component. */
    lateinit var component: ComponentConductor

    lateinit var banners: List<Banner>

    /**
     * Title of the selected chip.
     * Saved per component when the holder is recycled.
     */
    var chips: String? = null

    val chipAdapter: ChipAdapter = ChipAdapter(listener)

    val bannerAdapter: EditorialAdapter = EditorialAdapter(listener, true)

    /**
     * Set to true again when this ViewHolder is recycled.
     */
    var needsScrollReset: Boolean = true

    /**
     * Set when the component state is cleared; reset when this ViewHolder is recycled.
     */
    var hasPendingRestore: Boolean = false

    init {
        // Setup chips recycler view
        binding.chips.setLayoutManager(
            object : LinearLayoutManager(binding.chips.context, LinearLayoutManager.HORIZONTAL, false) {}
        )
        binding.chips.setAdapter(chipAdapter)
        binding.chips.setHasFixedSize(true)

        // Setup banners recycler view
        binding.rvBanner.setRecycledViewPool(sharedPool)
        binding.rvBanner.setLayoutManager(
            object : LinearLayoutManager(binding.rvBanner.context, LinearLayoutManager.HORIZONTAL, false) {}
        )
        binding.rvBanner.setAdapter(bannerAdapter)
        binding.rvBanner.setHasFixedSize(true)
    }

    /** The layout manager of the banners recycler view. */
    override val bannerLayoutManager: RecyclerView.LayoutManager?
        get() = binding.rvBanner.getLayoutManager()

    /**
     * Saves the outgoing component's state, then resets fields. Each save is wrapped separately so
     * one failure doesn't skip the others.
     */
    override fun bind() {
        // Save chip scroll state
        runCatching {
            // component may not be assigned yet, and reading an uninitialized lateinit throws.
            val chipId = if (::component.isInitialized) component.componentId else null
            val chipLayoutManager = binding.chips.getLayoutManager()
            if (chipId != null && chipLayoutManager != null) {
                scrollStates.put(
                    chipId,
                    chipLayoutManager.onSaveInstanceState(),
                )
            }
        }
        // Save selected chip title
        runCatching {
            if (::component.isInitialized) {
                val bannerId = component.componentId
                // This must run before chips is nulled below, or a null title would be saved.
                bannerScrollStates.put(bannerId, chips)
            }
        }
        runCatching {
            // Save banner scroll state
            if (::component.isInitialized) {
                val bannerLayoutManager = binding.rvBanner.getLayoutManager()
                if (bannerLayoutManager != null) {
                    chipScrollStates.put(
                        component.componentId,
                        bannerLayoutManager.onSaveInstanceState(),
                    )
                }
            }
        }

        // Reset conductor title
        binding.title.setText("")

        // Mark as recycled
        needsScrollReset = true
        // These resets must follow the saves above.
        chips = null
        hasPendingRestore = false
    }

    /**
     * Scrolls the banners horizontally to line up the item at [position].
     * Does nothing if that item is not laid out.
     */
    fun centerBannerItem(
        position: Int,
        layoutManager: LinearLayoutManager?,
    ) {
        if (layoutManager == null) return

        val child = layoutManager.findViewByPosition(position) ?: return

        val recyclerView = binding.rvBanner
        val childWidth = child.getWidth()
        val childLeft = child.getLeft()

        // Worked example: width 1000, no padding, child 300 wide at left 200 gives scrollBy(-500).
        // The child's left moves to 700, so its right edge meets 1000.
        recyclerView.scrollBy(
            -(recyclerView.getWidth() - recyclerView.getPaddingRight() - recyclerView.getPaddingLeft() - childWidth - childLeft),
            0,
        )
    }

    /** Hides the placeholder and the banners and shows the empty view. */
    fun showPlaceholder() {
        binding.placeholder.hide()
        binding.placeholder.stop()
        binding.rvBanner.hide()
        binding.empty.show()
    }

    /**
     * Shows the banner list, hides the empty view and restores the banner scroll position.
     *
     * @param isMainPage when true, the banners are scrolled to the first item instead.
     */
    fun bindBanners(
        banners: List<Banner>,
        isMainPage: Boolean,
    ) {
        binding.rvBanner.show()
        binding.empty.hide()
        bannerAdapter.setItems(banners)

        // Posted so the restore runs after this call returns, giving the list a chance to lay out
        // the new items first.
        binding.rvBanner.post(ScrollRestoreRunnable(this, isMainPage, banners))
    }

    /**
     * Requires component to be set; reading the lateinit otherwise throws.
     */
    fun clearComponentState() {
        chips = null
        // Runs while the old tags are still present, so the default index is searched in the old
        // list before it is emptied.
        chipAdapter.selectDefaultTag()
        scrollStates.remove(component.componentId)
        bannerScrollStates.remove(component.componentId)
        chipScrollStates.remove(component.componentId)
        chipAdapter.tags = emptyList()
        chipAdapter.notifyDataSetChanged()
        // Posted so the scroll runs after the data-set change has been processed.
        binding.chips.post { binding.chips.scrollToPosition(0) }
        hasPendingRestore = true
    }

    /**
     * These maps are shared by every instance and keep their entries until removed.
     */
    companion object {
        /**
         * Saved state of the chips layout manager for each conductor.
         * Key: component id
         */
        val scrollStates: LinkedHashMap<String, Parcelable?> = LinkedHashMap()

        /**
         * Selected chip title for each conductor.
         * Key: component id
         */
        val bannerScrollStates: LinkedHashMap<String, String?> = LinkedHashMap()

        /**
         * Saved state of the banners layout manager for each conductor.
         * Key: component id
         */
        val chipScrollStates: LinkedHashMap<String, Parcelable?> = LinkedHashMap()
    }
}
