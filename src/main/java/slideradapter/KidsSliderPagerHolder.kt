/*
 * Runs a horizontally paging kids slider row. A PagerSnapHelper stops each swipe on one page, and
 * startTimer runs a coroutine loop that advances one page every AUTO_SCROLL_DELAY ms.
 * scrollListener cancels that loop while the user drags. Once scrolling rests, it posts a single
 * page advance if no loop is running, records the settled position in selectedIndex and selects
 * the matching tab. pageListener is handed to configListener at construction, so outside code can
 * call the same start and stop actions. scrollJob and selectedIndex are the state these paths
 * share.
 */
package slideradapter

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.editorial.component.Slider2
import app.recycler.BaseViewHolder
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import sliderbinding.ItemOuterSliderKidsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.jalvatec.features.editorialadapter.adapter.slider.SliderListener
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider
import androidx.lifecycle.lifecycleScope

class KidsSliderPagerHolder(
    val binding: ItemOuterSliderKidsBinding,
    kidsHomeListener: KidsHomeListener,
    configListener: ((SliderListener) -> Unit)?,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    /**
     * The running auto-scroll loop; startTimer replaces it, and bind and onSecondAction cancel it.
     */
    var scrollJob: Job? = null


    /**
     * Raw adapter position the slider last came to rest on, not reduced to a slide index;
     * scrollToInitialPosition scrolls back to it.
     */
    var selectedIndex: Int? = null

    // The slides; a tap on one goes to the kids home listener.
    val adapter = lazy { SliderAdapter { slider -> kidsHomeListener.onBannerClick(slider) } }

    private val pageListener = object : SliderListener {
        override fun onFirstAction() {
            // A running timer already moves the pages, so an extra advance here would skip one.
            if (scrollJob?.isActive == true)
                return
            // post queues the advance to run after this scroll callback returns instead of
            // starting a new scroll from inside it.
            binding.recycler.post(::startAutoScroll)
        }

        override fun onSecondAction() {
            scrollJob?.cancel(null)
        }
    }

    init {
        configListener?.invoke(pageListener)
    }

    init {
        // Snapping makes every fling or drag settle on exactly one slide.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recycler)

        binding.recycler.layoutManager = RTLLinearLayoutManager(
            orientation = RecyclerView.HORIZONTAL,
            reverseLayout = false
        )
    }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? =
        binding.recycler.layoutManager


    override fun bind() {
        // Resets the holder: stops and forgets the timer, detaches the slides and unregisters
        // scrollListener, so nothing from an earlier row keeps scrolling or reporting.
        scrollJob?.cancel(null)
        scrollJob = null

        binding.recycler.adapter = null

        binding.recycler.removeOnScrollListener(scrollListener)
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            pageListener.let { listener ->
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        listener.onFirstAction()
                        // Stores the raw position; currentIndex reduces it to the slide index used
                        // for the tab.
                        selectedIndex = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val index = recyclerView.currentIndex()
                        binding.tabs.getTabAt(index)?.select()
                    }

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
                val target = (recyclerView?.adapter as? SliderAdapter)?.run {
                    (position + 1).takeIf { it <= itemCount }
                } ?: position

                startSmoothScroll(
                    /* smoothScroller = */ object : LinearSmoothScroller(recyclerView?.context) {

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
        val layoutManager = binding.recycler.layoutManager as? LinearLayoutManager ?: return
        // One past the first visible position is the next page; with nothing visible,
        // findFirstVisibleItemPosition gives NO_POSITION (-1) and the scroll goes to 0.
        binding.recycler.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1)
    }

    /**
     * Moves the slider one page forward every AUTO_SCROLL_DELAY ms while the row's view lives.
     */
    fun startTimer() {
        // Cancelling first keeps one loop per holder; two loops would advance two pages each tick.
        scrollJob?.cancel(null)
        // The lifecycle scope of the owner found in the view tree ends the loop along with that
        // owner; without an owner, a new main-thread scope is used, which only cancelling
        // scrollJob stops.
        val scope = binding.root.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        scrollJob = scope.launch {
            while (isActive) {
                delay(AUTO_SCROLL_DELAY)
                startAutoScroll()
            }
        }
    }

    /**
     * Shows the chosen slide again, or starts mid-way so the endless carousel scrolls both ways.
     */
    fun scrollToInitialPosition(binding: ItemOuterSliderKidsBinding, list: List<Slider2>) {
        if (list.isEmpty()) return
        // With 4 slides the adapter holds 400 positions, so the default start is 200, and 200 % 4
        // = 0 shows the first slide with 200 positions free on either side.
        binding.recycler.scrollToPosition(selectedIndex ?: (list.size * 50))
    }

    fun selectTab(binding: ItemOuterSliderKidsBinding) {
        binding.tabs.getTabAt(binding.recycler.currentIndex())?.select()
    }

    private fun RecyclerView.currentIndex(): Int {
        val layoutManager = this.layoutManager as LinearLayoutManager
        val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
        // An empty or absent slide list yields 0, which is returned directly so no modulo by zero
        // happens.
        val itemCount = (adapter as? SliderAdapter)?.currentList?.size ?: 0
        // Example: 7 slides and first visible position 352 give 352 % 7 = 2, the third slide and
        // tab.
        return if (itemCount == 0) 0 else firstVisibleItemIndex % itemCount
    }

    companion object {
        const val AUTO_SCROLL_DELAY = 5_000L
    }
}
