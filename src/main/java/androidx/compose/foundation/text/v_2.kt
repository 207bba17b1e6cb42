/*
 * Dispatches a zero-argument function on a to one of nine actions, each casting the captured
 * values b and c back to its own types. Branch 0 resolves the annotated text from a link scope and
 * falls back to c, and branch 7 builds an error message. The last branch merges HTTP/2 peer
 * settings into the listener's stored settings under two locks, then grows or shrinks stream
 * flow-control windows outside them. The other branches forward values to callbacks or helpers.
 */
package androidx.compose.foundation.text

import co.cytadex.player.models.Selector
import coil.decode.ImageDecoderDecoder
import com.jalvatec.kmp.analytics.thirdparty.EventTracker
import com.jalvatec.kmp.analytics.thirdparty.logActionEvent
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.ErrorCode

class v_2(val a: Int,
          val b: Any?,
          val c: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                val scope = b as TextLinkScope?
                val text = c as f1.b_2
                if (scope != null) {
                    var annotatedString: f1.b_2?
                    val initializers = scope.c

                    // With no initializers, the stored b is used as is; otherwise a w1_2 built
                    // from it is passed through each initializer in list order and its b is taken.
                    if (initializers.isEmpty()) {
                        annotatedString = scope.b
                    } else {
                        val scope = w1_2(scope.b)
                        for (i in 0 until initializers.size) {
                            initializers[i].invoke(scope)
                        }

                        annotatedString = scope.b
                    }

                    // This writes the outer TextLinkScope, not the w1_2 that shadows it above, so
                    // the result is cached; a null result returns c instead.
                    scope.b = annotatedString
                    if (annotatedString != null) {
                        return annotatedString
                    }
                }

                text
            }

            1 -> {
                val keyboardVisibilityEvent = b as androidx.compose.runtime.State<*>
                // The lookup is true only for a stored Boolean true; a missing key gives null and
                // so false.
                val enum = c as ob.a_2
                (keyboardVisibilityEvent.value as Map<*, *>)[enum.a] == true
            }

            2 -> {
                val onSelected = b as (Any?) -> Any?
                val selector = c as Selector
                onSelected.invoke(selector.data)
                Unit
            }

            3 -> {
                val decoder = b as ImageDecoderDecoder
                val isExhausted = c as Ref.BooleanRef
                ImageDecoderDecoder.b(decoder, isExhausted)
            }

            4 -> {
                val zeroArgFunction = c as () -> Any?
                val analyticsEvent = b as EventTracker
                // The action is logged before the callback runs.
                analyticsEvent.logActionEvent()
                zeroArgFunction.invoke()
                Unit
            }

            5 -> {
                val onRoute = b as (String) -> Any?
                val route = c as String
                onRoute.invoke(route)
                Unit
            }

            6 -> {
                val job = b as y20.c_2
                val r = c as cp.g0_2
                job.j(
                    r, null
                )
                Unit
            }

            7 -> {

                val counter = b as Ref.IntRef
                // The branch only returns the message text; it does not throw.
                val token = c as pz.g_2

                "Only found ${counter.element} digits in a row, but need to parse ${token.b()}"

            }

            else  -> {
                val settingsTask = b as v60.j_2.c_2
                val peerSettings = c as v60.p_2
                val newSettings = Ref.ObjectRef<v60.p_2>()

                val settingsListener = settingsTask.`this$0`
                var streamsToNotify: Array<v60.m_2>? = null
                val deltaWindowSize: Long

                // Locks are taken in the order x, then the listener. x.c receives the merged
                // settings while only x is still held, and an IOException there is passed to c
                // with PROTOCOL_ERROR for both codes.
                synchronized(settingsListener.x) {
                    synchronized(settingsListener) {
                        val previousSettings = settingsListener.s
                        // The merge applies previousSettings and then peerSettings to a fresh
                        // object, so the stored settings stay untouched until the assignment
                        // below.
                        val combinedSettings = v60.p_2()
                        combinedSettings.b(previousSettings)
                        combinedSettings.b(peerSettings)
                        newSettings.element = combinedSettings

                        // When the window size did not change, no stream needs to be notified.
                        deltaWindowSize = combinedSettings.a()
                            .toLong() - previousSettings.a()
                        // The subtraction is done in Long, so it cannot wrap; when a() goes from
                        // 100 to 300 the delta is 200. The stream array is copied under the lock
                        // so it can be used after the lock is released.
                        if (deltaWindowSize != 0L && settingsListener.b.isNotEmpty()) {
                            streamsToNotify = settingsListener.b.values.toTypedArray()
                        }

                        settingsListener.s = newSettings.element
                        r60.d_2.c(
                            settingsListener.j,
                            "${settingsListener.c} onSettings",
                            0L,
                            androidx.compose.foundation.g_2(8, settingsListener, newSettings),
                            6,
                        )
                    }
                    try {
                        settingsListener.x.c(newSettings.element)
                    } catch (e: IOException) {
                        settingsListener.c(
                            ErrorCode.PROTOCOL_ERROR,
                            ErrorCode.PROTOCOL_ERROR,
                            e
                        )
                    }
                }


                val streamsToNotify1 = streamsToNotify

                // Update flow control windows of streams if settings changed,
                // after the connection lock has been released.
                if (streamsToNotify1 != null) {
                    for (stream1 in streamsToNotify1) {
                        synchronized(stream1) {
                            // A positive delta, such as 200, grows each window and wakes waiting
                            // threads; a negative one only shrinks the window and sends no notify.
                            stream1.e += deltaWindowSize
                            if (deltaWindowSize > 0L) {
                                (stream1 as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }

                Unit

            }

        }


    }
}
