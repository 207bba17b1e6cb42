package slideradapter

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y_2
import app.editorial.component.Slider2
import app.recycler.BaseViewHolder
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import com.google.android.gms.internal.pal.ve_2
import databinding.KidsSliderPagerBinding
import kotlinx.coroutines.DispatcherHolder
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.x1_2
import net.jalvatec.features.editorialadapter.adapter.slider.SliderListener
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider
import androidx.lifecycle.lifecycleScope

class KidsSliderPagerHolder(
    private val binding: KidsSliderPagerBinding,
    kidsHomeListener: KidsHomeListener,
    configListener: ((SliderListener) -> Unit)?,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    private var scrollJob: x1_2? = null


    private var selectedIndex: Int? = null
    private var adapter: ((Slider2) -> Unit)? = null

    private val pageListener = object : SliderListener {
        override fun onFirstAction() {
            // Returns without posting when scrollJob?.d() is true. A null job always posts.
            if (scrollJob?.d() == true)
                return
            // Posting runs the scroll in a later main-thread message, not during the scroll
            // callback.
            binding.recyclerView.post(::startAutoScroll)
        }

        override fun onSecondAction() {
            scrollJob?.k(null)
        }
    }

    init {
        // Gives the caller pageListener so it can start or stop auto-scrolling.
        configListener?.invoke(pageListener)
    }

    init {
        val snapHelper = y_2()
        snapHelper.a(binding.recyclerView)

        binding.recyclerView.layoutManager = RTLLinearLayoutManager(
            orientation = RecyclerView.HORIZONTAL,
            reverseLayout = false
        )

        // This holds the slide click callback, not a RecyclerView adapter.
        adapter = { slider -> kidsHomeListener.onSliderClick(slider) }
    }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? =
        binding.recyclerView.layoutManager


    override fun bind() {
        // Resets the holder for reuse: the job, the scope and the callbacks are dropped.
        scrollJob?.k(null)
        // Cancel whatever still runs in the scope of this view
        val coroutineScope = ve_2.s(binding.root)?.let { it.lifecycleScope }
            ?: c0_2.a(DispatcherHolder.dispatcher)
        // When no scope is found for binding.root, a new one on DispatcherHolder.dispatcher is
        // built and cancelled instead.
        c0_2.b(coroutineScope, null)

        binding.recyclerView.adapter = null
        adapter = null

        binding.recyclerView.e0(scrollListener)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            pageListener.let { listener ->
                when (newState) {
                    // When scrolling stops, the next auto-scroll is requested and the tab at the
                    // wrapped slide index is looked up. A missing tab is ignored.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        listener.onFirstAction()
                        val index = recyclerView.currentIndex()
                        binding.tabLayout.getTabAt(index)?.b()
                    }

                    // A user drag stops auto-scrolling through onSecondAction.
                    RecyclerView.SCROLL_STATE_DRAGGING -> listener.onSecondAction()
                }
            }
        }
    }

    private val layoutManagerLazy = lazy {
        object :
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, /* reverseLayout = */ false) {

            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                // With a SliderAdapter, position 10 targets 11 while 11 <= itemCount. Other
                // adapters keep the position.
                val target = (recyclerView?.adapter as? SliderAdapter)?.run {
                    (position + 1).takeIf { it <= itemCount }
                } ?: position

                startSmoothScroll(
                    /* smoothScroller = */ object : LinearSmoothScroller(recyclerView?.context) {

                        // 80 / densityDpi gives 0.25 ms per pixel at 320 dpi, slower than
                        // LinearSmoothScroller's default of 25 / densityDpi.
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                            80f / displayMetrics.densityDpi
                    }.apply {
                        targetPosition = target
                    },
                )
            }
        }
    }

    // Moves the slider one page forward
    private fun startAutoScroll() {
        // Does nothing unless the layout manager is a LinearLayoutManager.
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        binding.recyclerView.smoothScrollToPosition(layoutManager.X0() + 1)
    }

    private fun RecyclerView.currentIndex(): Int {
        val layoutManager = this.layoutManager as LinearLayoutManager
        val firstVisibleItemIndex = layoutManager.X0()
        // An empty list or a non-SliderAdapter yields index 0.
        val itemCount = (adapter as? SliderAdapter)?.currentList?.size ?: 0
        return if (itemCount == 0) 0 else firstVisibleItemIndex % itemCount
    }

}
