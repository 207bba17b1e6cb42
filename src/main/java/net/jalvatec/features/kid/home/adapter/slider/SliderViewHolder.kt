/*
 * Shows a horizontally swiped slider whose auto-scroll loop runs as a coroutine on the main
 * dispatcher. The auto-scroll listener is handed to the optional callback at construction, so
 * outside code can start or stop the loop. The scroll listener stops the loop when dragging
 * begins. When scrolling goes idle, it restarts the loop and acts on the matching tab. The root is
 * sized to 65% of the screen height. release() cancels the loop and the scope's children, and
 * detaches the adapter and the click handler.
 */
package net.jalvatec.features.kid.home.adapter.slider

import N6.SliderBinding

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y_2

import co.cytadex.recyclerview.extension.launchAutoScroll
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager

import ja.SliderItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

import net.jalvatec.features.editorialadapter.adapter.slider.AutoScrollListener
import net.jalvatec.features.kid.home.KidsEditorialClickListener

import w4.BaseViewHolder

import x4.RecyclableHolder

class SliderViewHolder(
    val binding: SliderBinding,
    kidsEditorialOnClickListener: KidsEditorialClickListener?,
    listener: ((AutoScrollListener) -> Unit)?
) : BaseViewHolder<SliderBinding>(view = binding.root),
    RecyclableHolder {

    var pendingPosition: Int? = null
    /**
     * This is null until the first start. stop() and release() cancel the job but keep the
     * reference, and startAutoScroll() checks isActive to decide whether to launch again.
     */
    var autoScrollJob: Job? = null
    /**
     * Runs on the main dispatcher. release() cancels only its children, so auto-scroll can
     * restart later.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun a(newState: Int, recyclerView: RecyclerView) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    autoScrollListener.start()
                    val currentPosition = getCurrentIndex(recyclerView)
                    // The tab is looked up at the index from getCurrentIndex, and if no tab exists
                    // there the call is skipped.
                    binding.tabLayout.getTabAt(currentPosition)?.a()
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> autoScrollListener.stop()
            }
        }
    }

    val autoScrollListener: AutoScrollListener = object : AutoScrollListener {
        override fun start() {
            startAutoScroll()
        }

        override fun stop() {
            autoScrollJob?.cancel()
        }
    }
    var onItemClickListener: ((SliderItem) -> Unit)? = {
        kidsEditorialOnClickListener?.onSliderClick(it)
    }

    private val innerAdapter: SliderInnerAdapter by lazy {
        SliderInnerAdapter(onItemClickListener)
    }

    companion object {
        @JvmStatic
        fun getCurrentIndex(view: RecyclerView): Int {
            val adapter: SliderInnerAdapter? = if (view.adapter is SliderInnerAdapter) {
                view.adapter as SliderInnerAdapter
            } else {
                null
            }
            val itemPosition: Int = (view.layoutManager as LinearLayoutManager).V0()
            val list = adapter?.currentList ?: emptyList()
            // The position is mapped into the list by remainder, so position 7 with 5 items gives
            // 2; an empty list or a different adapter type gives 0.
            return itemPosition.takeIf { list.isNotEmpty() }?.rem(list.size) ?: 0
        }
    }

    init {
        listener?.invoke(autoScrollListener)
        y_2().attachToRecyclerView(binding.rvSlider)
        binding.rvSlider.apply {
            layoutManager = RTLLinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        }

        val context = this.binding.root.context
        // For example, a display 2000 pixels tall gives a root height of 1300 pixels.
        val height = (context.resources.displayMetrics.heightPixels * 0.65).toInt()
        binding.root.layoutParams = binding.root.layoutParams.apply {
            this.height = height
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? = binding.rvSlider.layoutManager
    override fun release() {
        autoScrollJob?.cancel()
        scope.coroutineContext.cancelChildren()
        binding.rvSlider.adapter = null
        onItemClickListener = null
        binding.rvSlider.d0(scrollListener)
    }

    fun startAutoScroll() {
        // This returns early while a job is active, so reaching the idle state during auto-scroll
        // does not start a second loop.
        if (autoScrollJob?.isActive == true) return
        autoScrollJob = binding.rvSlider.launchAutoScroll(scope, autoScrollJob)
    }
}
