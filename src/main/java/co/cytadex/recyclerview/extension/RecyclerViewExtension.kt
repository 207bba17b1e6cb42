package co.cytadex.recyclerview.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scroller.PositionSmoothScroller

/**
 * Extension function to add a scroll listener to [RecyclerView] if listener is not null.
 *
 * @param listener an instance of [RecyclerView.OnScrollListener] which can be null.
 * ```
 * Usage: `this.addScrollListenerIfNotNull(onScrollListener)`
 * ```
 *
 * This function is particularly useful when the scroll listener is optional.
 */
fun RecyclerView.addScrollListenerIfNotNull(listener : RecyclerView.OnScrollListener?) {
    listener?.let { addOnScrollListener(it) }
}


/**
 * Smoothly scrolls a `RecyclerView` whose layout manager is a [LinearLayoutManager] to [position].
 *
 * @param position Index of the item where the `RecyclerView` should be scrolled to.
 * @param flags Configuration flags passed to the smooth scroller.
 * @param onDone Optional callback handed to the smooth scroller.
 *
 * When the target lies outside the visible range, the list first jumps to a position about one
 * screen away from the target, so the smooth scroll only passes a few items. If that position is
 * outside the item range, the scroll is posted instead.
 *
 * The scroll itself is done by [PositionSmoothScroller]; this function only selects the
 * appropriate start position and initiates the scroll.
 */
fun RecyclerView.scrollToPositionSmoothly(
    position : Int,
    flags: Int,
    onDone : (() -> Unit)?
) {

    fun scroll() {
        // An out-of-range position or a missing adapter does nothing, and onDone is never handed
        // to a scroller.
        if (layoutManager != null && adapter != null &&
            position >= 0 && position < adapter!!.itemCount
        ) {
            val smoothScroller = PositionSmoothScroller(
                context,
                flags
            )
            smoothScroller.onDone = onDone
            smoothScroller.targetPosition = position
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    // Any layout manager that is not linear returns without scrolling or calling onDone.
    val layoutManager = this.layoutManager as? LinearLayoutManager ?: return
    val firstItem = layoutManager.findFirstVisibleItemPosition()
    // One past the last visible index, so a target just below the visible range still counts as
    // near.
    val lastItem = layoutManager.findLastVisibleItemPosition() + 1
    var targetPosition = position

    if(targetPosition in firstItem .. lastItem) {
        return scroll()
    }

    // With 10..14 visible, lastItem is 15 and itemCount is 6: a target of 40 jumps to 34 first,
    // and a target of 2 jumps to 8.
    val itemCount = lastItem - firstItem + 1

    val firstTransactedPosition = if(targetPosition < firstItem) {
        targetPosition + itemCount
    } else {
        targetPosition - itemCount
    }

    // The jump position must be a valid item, otherwise the call is handed to a posted runnable.
    if(firstTransactedPosition < 0 || firstTransactedPosition >= layoutManager.itemCount) {
        this.post { scroll() }
        return
    }

    // Jumping first means the smooth scroll only crosses about itemCount items instead of the
    // whole distance.
    scrollToPosition(firstTransactedPosition)
    scroll()
}

/**
 * Convenience method that calls [scrollToPositionSmoothly] with default arguments.
 */
fun RecyclerView.scrollToPosition(
    position: Int,
    flags: Int = 2,
    function: (() -> Unit)? = null,
) {
    this.scrollToPositionSmoothly(position, flags, function)
}

/**
 * Extension function to initiate an automatic scrolling mechanism within the [RecyclerView].
 *
 * @param coroutineScope The [CoroutineScope] used to launch the scrolling coroutine.
 * @param previousJob An optional [Job] representing the previously triggered scrolling job.
 * @return The [Job] of the newly launched scrolling coroutine, or null if not applicable.
 *
 * If there's a [previousJob], it is cancelled before anything else.
 * This function is applicable only when using [LinearLayoutManager] and when the item count is greater than 1.
 * If the [adapter] is missing or the item count is less than or equal to 1, no scrolling is triggered.
 */
fun RecyclerView.startAutoScroll(
    coroutineScope: CoroutineScope,
    previousJob: Job?
): Job? {
    // The previous job is cancelled even when no new job is started.
    previousJob?.cancel()

    adapter?.let { adp ->
        if (adp.itemCount > 1) {
            layoutManager?.let { lm ->
                if (lm !is LinearLayoutManager) { return null }
                return coroutineScope.launch {
                    // This loop ends only when the returned job or its scope is cancelled; delay
                    // is where cancellation takes effect.
                    while (true) {
                        delay(5_000L)
                        // The modulo wraps the target back to 0 after the last item, so with 4
                        // items, index 3 leads to 0.
                        smoothScrollToPosition((lm.findFirstVisibleItemPosition() + 1) % adp.itemCount)
                    }
                }
            }
        }
    }

    return null
}
