/*
 * Groups several single-method implementations in one class that fits many callback and factory
 * interfaces at once, alongside static string, map and result helpers in its companion. The code a
 * only steers invoke(); every other override acts the same whatever its value. The three extra
 * constructors discard their arguments and differ only in the code they store: 8, 9 or 10.
 */
package androidx.activity

import app.media.events.PlayerEventListener
import android.app.UiModeManager
import android.media.metrics.LogSessionId
import androidx.compose.animation.core.y_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import events.EventPayload
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.a8_2
import io.sentry.j0_2
import io.sentry.protocol.q_2
import io.sentry.r2_2
import listeners.ListenerSet
import loading.Loader
import player.PlayerTrack

class n_2(@JvmField val a: Int) :

    y_2,
    ListenerSet.Event<Any?>,
    com.google.gson.internal.e_2<Any?>,
    androidx.media3.exoplayer.drm.b_2.b_3,
    Loader.Callback,
    FunctionWithThrowable<Any?, Any?>,
    r2_2 {
    constructor(i: Int, l: Long, eventTime: PlayerEventListener.EventTime) : this(8)

    constructor(eventTime: PlayerEventListener.EventTime, payload: EventPayload) : this(9) {
    }


    constructor(eventTime: PlayerEventListener.EventTime, flag: Boolean) : this(10) {
    }

    /**
     * Identity mapping: 0.3f comes back as 0.3f.
     */
    override fun a(f: Float): Float {
        return f
    }

    override fun onFinished(callback: Loader.Task, owner: Loader, flag: Boolean) {
        callback.finish()
    }

    /**
     * Returns a new empty insertion-ordered map on each call, so no two callers share one.
     */
    override fun d(): Any? = LinkedHashMap<Any?, Any?>()

    override fun h(scope: j0_2) {
        scope.m(q_2.b)
    }

    override fun apply(o: Any?): Any? {
       return  a8_2.a((o as UiModeManager))
    }

    override fun invoke(o: Any?) {
        // Only code 6 makes a call; 8, 9 and every other code merely cast o, which throws
        // ClassCastException if o is not a PlayerEventListener.
        when(a){
            6->{
                (o as PlayerTrack.Listener).onPlayerError(ExoPlaybackException(2, 1003, ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE)))

            }
            8,9->{
                o as PlayerEventListener
            }
            else->{
                o as PlayerEventListener
            }
        }

    }

    override fun release() {

    }


    companion object {
        @JvmStatic
        fun c(): LogSessionId {
            return LogSessionId.LOG_SESSION_ID_NONE
        }

        @JvmStatic
        fun e(c: Class<*>, s: String): String {
            // A class with no canonical name, such as an anonymous one, yields s followed by the
            // text null.
            return "$s${c.canonicalName}"
        }

        @JvmStatic
        fun f(s: String, s1: String): String {
            return  s+s1
        }
        /**
         * Appends both strings to [builder] and returns its content.
         */
        @JvmStatic
        fun g(builder:StringBuilder, s: String, s1: String): String {
            builder.append(s)
            builder.append(s1)
            return builder.toString()
        }

        @JvmStatic
        fun i(
            c: Class<*>,
            a: com.google.firebase.encoders.proto.a_2
        ): HashMap<Class<*>, com.google.firebase.encoders.proto.a_2> {
            val map = HashMap<Class<*>, com.google.firebase.encoders.proto.a_2>()
            map[c] = a
            return map
        }

        @JvmStatic
        fun j(e: Exception, e1: Exception, i: Int, i1: Int): Result<Nothing> {
            // Only e is printed; the failure is built from e1 and the two codes, so e does not
            // reach the caller.
            e.printStackTrace()
            return Result.failure(d_2.requestFailure(i, i1, e1))
        }

    }

}
