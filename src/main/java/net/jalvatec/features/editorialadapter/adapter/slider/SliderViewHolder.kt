/*
 * Hosts a horizontal, snapping slider list with a right-to-left layout manager and a TabLayout
 * indicator. The scroll listener drives auto-scroll through autoScrollCallback: an idle list
 * starts it and a drag cancels it. Each scroll selects the tab at the first visible position
 * modulo the item count. The same callback is passed to the constructor's callback so other code
 * can start or stop auto-scrolling. The auto-scroll job runs in a Main-dispatcher scope owned by
 * this holder, and bind() cancels it on reuse.
 */
package net.jalvatec.features.editorialadapter.adapter.slider

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import co.cytadex.recyclerview.extension.startAutoScroll
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import com.google.android.material.tabs.TabLayout
import editorial.adapter.AdsCallbacks
import io.sentry.android.replay.capture.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import ui.recycler.LayoutManagerProvider

class SliderViewHolder(
    private val binding: b_2,
    private val adsCallbacks: AdsCallbacks?,
    callback: ((SliderListener) -> Unit)?,
) : BaseViewHolder(binding.rootView as FrameLayout),
    LayoutManagerProvider {

    /**
     * Holds the current auto-scroll job; startAutoScroll will not launch another while this one is
     * active.
     */
    private var scrollJob: Job? = null
    /**
     * Only this scope's children are cancelled in bind(); the scope itself stays usable for later
     * auto-scrolls.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var lastPosition: Int? = null

    private val lazyItems by lazy { SliderAdapterInner(adsCallbacks) }

    // ✅ Interface instance برای هماهنگی
    private val autoScrollCallback = object : SliderListener {
        // onFirstAction resumes auto-scrolling; onSecondAction stops it by cancelling the job.
        override fun onFirstAction() = startAutoScroll()
        override fun onSecondAction() {
            scrollJob?.cancel()
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                // Auto-scroll stops while the user drags and resumes once the list settles.
                RecyclerView.SCROLL_STATE_IDLE -> autoScrollCallback.onFirstAction()
                RecyclerView.SCROLL_STATE_DRAGGING -> autoScrollCallback.onSecondAction()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The wrapped index keeps the tab selection within the tab range even when the adapter
            // position runs past the item count.
            val index = getCurrentIndex(recyclerView)
            (binding.titleView as TabLayout).getTabAt(index)?.select()
        }
    }

    init {
        // Hands the callback out before the list is configured, so the receiver can hold it from
        // construction on.
        callback?.invoke(autoScrollCallback)

        // The snap helper settles the list on a single item after each fling or drag.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView as RecyclerView)
        (binding.recyclerView as RecyclerView).addOnScrollListener(scrollListener)

        (binding.recyclerView as RecyclerView).layoutManager =
            RTLLinearLayoutManager(RecyclerView.HORIZONTAL, false)

        // Despite its name, density holds the screen height in pixels; the root is sized to 65% of
        // it, e.g. 2000 px gives 1300 px.
        val density = (binding.rootView as FrameLayout).context.resources.displayMetrics.heightPixels
        val height = (density * .65).toInt()
        (binding.rootView as FrameLayout).layoutParams = (binding.rootView as FrameLayout).layoutParams.apply {
            this.height = height
        }
    }

    /**
     * Cancels the auto-scroll and every coroutine in the scope, then re-registers the scroll
     * listener, removing it first so it is attached exactly once. Finally it detaches the adapter.
     */
    override fun bind() {
        scrollJob?.cancel()
        scope.coroutineContext.cancelChildren()

        (binding.recyclerView as RecyclerView).removeOnScrollListener(scrollListener)
        (binding.recyclerView as RecyclerView).addOnScrollListener(scrollListener)
        (binding.recyclerView as RecyclerView).adapter = null
    }

    private fun startAutoScroll() {
        if (scrollJob?.isActive == true) return
        // Passes the previous job to the extension and keeps the returned job as the new current
        // one.
        scrollJob = (binding.recyclerView as RecyclerView).startAutoScroll(scope, scrollJob)
    }

    override val layoutManager: RecyclerView.LayoutManager?
        get() {
            return (binding.recyclerView as RecyclerView).layoutManager
        }

    companion object {
        /**
         * Returns the first visible position modulo the list size, e.g. position 7 with 5 items
         * gives 2. An empty list, or an adapter that is not SliderAdapterInner, gives 0.
         */
        fun getCurrentIndex(recyclerView: RecyclerView): Int {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            val adapter = recyclerView.adapter as? SliderAdapterInner
            if (adapter != null) {
                val count = adapter.currentList.size
                return if (count > 0) position % count else 0
            }
            return 0
        }
    }
}
