/*
 * Adapts one captured object `a` to several callback interfaces; each overridden method casts `a`
 * to the type it needs and acts on it. The span callback decides whether the tracer held in `a`
 * may finish now. The refresh callback reloads a live event screen, and the remaining methods
 * forward cues, location or fragment results, or throw a JSON error.
 */
package androidx.media3.exoplayer

import android.location.LocationManager
import android.os.Bundle
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonIOException
import common.PlayerFacade
import databinding.LayoutUiFailedBinding
import fragmentresult.FragmentResultHandler
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.sentry.s4_2
import io.sentry.u4_2
import io.sentry.w4_2
import net.jalvatec.features.home.liveevent.BaseLiveEventFragment
import net.jalvatec.features.kids.space.KidsChannelsFragment
import app.navigation.ViewCallbacks
import util.ListenerDispatcher
import visibility.ViewVisibility

/**
 * Shared callback around a single captured value [a]; each interface method casts it to the type it needs.
 */
class l0_2(o: Any?) : ListenerDispatcher.Event<Any?>, com.google.gson.internal.e_2<Any?>, w4_2,
    SwipeRefreshLayout.f_2, FragmentResultHandler, ViewCallbacks.Listener, FunctionWithThrowable<Any?, Any?> {
    @JvmField
    val a: Any? = o

    override fun a(span: u4_2) {
        val tracer = a as s4_2
        val performanceCollector = tracer.q
        // The span is passed to the collector only when the tracer has one.
        if (performanceCollector != null) {
            performanceCollector.a(span)
        }
        val finishStatus = tracer.f
        val transactionOptions = tracer.r
        // When `transactionOptions.g` is set, the tracer either finishes through `o()` or waits,
        // and the stored finish status is never consulted.
        if (transactionOptions.g != null) {
            if (transactionOptions.f) {
                val iterator = tracer.c.listIterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as u4_2
                    // A single child with `f` false and `b` null returns early, so `o()` runs only
                    // when no child matches. This scan happens only when the `f` option is true.
                    if (!child.f && child.b == null) {
                        return
                    }
                }
            }
            tracer.o()
            return
        }
        // Reached only when `transactionOptions.g` is null; it calls `s` with the stored status
        // only if that status's `a` flag is set.
        if (finishStatus.a) {
            tracer.s(finishStatus.b, null)
        }
    }

    override fun apply(o: Any?): Any? {
        return io.appmetrica.analytics.location.impl.u_2.a(
            a as io.appmetrica.analytics.location.impl.u_2,
            o as LocationManager?
        )
    }

    override fun c() {
        val fragment = a as BaseLiveEventFragment
        // Reloads before hiding the failure layout, so the error view disappears as the retry
        // starts; `binding` must be non-null here or `!!` throws.
        fragment.getViewModel().load(true)
        val binding = fragment.binding!!
        val root: LinearLayout = (binding.failedLayout as LayoutUiFailedBinding).root
        ViewVisibility.hide(root)
    }

    override fun d(): Any? {
        // Always throws, with `a` as the message, so this creator never returns a value.
        val message = a as String?
        throw JsonIOException(message)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?) {
        val cues = a as List<Nothing>?
        (o as PlayerFacade.Listener).onCues(cues)
    }

    override fun onFragmentResult(bundle: Bundle, key: String) {
        KidsChannelsFragment.onSpeedResult(a as KidsChannelsFragment, key, bundle)
    }
}
