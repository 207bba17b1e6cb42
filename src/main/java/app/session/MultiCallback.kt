/*
 * Combines three unrelated callbacks in one object, and each one reinterprets first and second as
 * its own types. The refresh handler stops the dialog's spinner and reloads the URL in its web
 * view. The mapper removes already-known items from a page request, then chains a write of the
 * result with a cache update. The condition is a rate-limit check on a counter.
 */
package app.session

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import debug.DebugLog
import io.reactivex.internal.operators.completable.c_2
import messaging.RateLimit
import net.jalvatec.presentation.dialog.EmergencyDialogFragments
import proto.ProtoPageRequest
import reactive.Condition
import reactive.Mapper
import app.ui.binding3.WebViewBinding

class MultiCallback(
    val first: Any?,
    val second: Any?
) : Mapper<Any?, Any?>,

    Condition<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    override
    fun onRefresh() {
        val dialog = first as EmergencyDialogFragments
        val url = second as String
        (dialog.binding!! as WebViewBinding).refreshLayout.isRefreshing = false
        (dialog.binding!! as WebViewBinding).webView.loadUrl(url)
    }

    override
    fun apply(p0: Any?): Any? {

        val dragState = first as DraggableState

        val set: HashSet<String> = second as HashSet<String>


        val protoPageRequest = (p0 as ProtoPageRequest)


        protoPageRequest.toString()
        DebugLog.log()


        // Only the items are copied into the new request. Items whose id is in the set are
        // dropped, so ids a, b, c with the set {b} keep a and c in their order.
        val filtered = ProtoPageRequest.newBuilder()
        for (item in protoPageRequest.itemsList) {
            if (!set.contains(item.id)) {
                filtered.addItems(item)
            }
        }

        val built = filtered.build()

        built.toString()
        DebugLog.log()


        return c_2(ImpressionWriteCallable(dragState.protoStore, built))
            .d(CacheUpdateAction(1, dragState, built))


    }

    override
    fun test(p0: Any?): Boolean {

        val rateLimiter = first as RateLimiter

        val rateLimit = second as RateLimit


        val counter = p0 as Counter

        // Passes when the window has elapsed or when the count is under the limit. For example,
        // with a window of 1000 and an elapsed time of 1500, the check passes whatever the count.
        return rateLimiter.clock.now() - counter.startTime() > rateLimit.windowMillis() ||
            counter.count() < rateLimit.limit()
    }
}
