/*
 * Casts its three stored values according to kind and passes them on. Kind 0 ends the view's
 * transition in a ViewGroup and then hands the operation on. Kind 1 forwards both values, either
 * of which may be null, to the Sentry activity lifecycle integration. Any other kind reports a
 * possibly null IOException, with two fields of the info, through the outer AdsMediaSource of the
 * holder.
 */
package ui.base

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.c_2
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.source.h
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.s0_2
import java.io.IOException

/**
 * Runs one of several deferred actions, chosen by [kind].
 */
class DeferredTask(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val container = target as ViewGroup
                val view = argument as View?
                val operation = extra as c_2.a_2
                container.endViewTransition(view)
                operation.c.a.c(operation)
            }
            1 -> {
                (target as ActivityLifecycleIntegration).p(argument as s0_2?, extra as s0_2?)
            }
            else -> {
                val holder = target as AdsMediaSource.b_2
                val info = argument as h.b_2
                val error = extra as IOException?
                val source = holder.`this$0`
                source.m.e(source, info.b, info.c, error)
            }
        }
    }
}
