/*
 * Adapts one captured object `b` to several callback interfaces; each overridden method casts `b`
 * to the type it needs. Only `invoke` reads `a`: 0 sends the playback info's track data to a
 * player listener, and any other value takes the analytics branch. The other methods return a
 * stored ad loader or campaign content, or answer a file-path callback with a picked uri. They can
 * also wrap bytes into a transport event, or pass replay or scope data to a scope.
 */
package androidx.media3.exoplayer

import adloading.AdLoader
import analytics.PlaybackAnalyticsListener
import android.net.Uri
import android.os.Bundle
import co.cytadex.ugc.presentation.UgcFragment
import com.google.android.datatransport.Priority
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import common.MediaEntry
import common.PlayerFacade
import fragmentresult.FragmentResultHandler
import functions.ValueFunction
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.j0_2
import io.sentry.q2_2
import io.sentry.r2_2
import lambdas.TwoArgFunction
import result.ResultCallback
import scopedata.ScopeEntry
import transport.EventTransport
import transport.TransportEvent
import transportimpl.EventTransportImpl
import util.ListenerDispatcher

/**
 * Shared callback around a single captured value [b]; [a] selects what [invoke] does.
 */
class w_2(o: Any?, i: Int) : ListenerDispatcher.Event<Any?>, ResultCallback<Any?>, ValueFunction<Any?, Any?>,
    FragmentResultHandler, r2_2, q2_2.a_2, androidx.media3.exoplayer.source.k_2.a_2,
    androidx.media3.exoplayer.source.ads.a_2.b_2 {
    @JvmField
    val a: Int = i

    @JvmField
    val b: Any? = o

    /**
     * Keeps only `target` and fixes the selector at 1, so `invoke` on this instance takes the
     * analytics branch; the event info and time are dropped.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo?, target: Any?, time: Long) : this(target, 1)

    /**
     * Returns the captured loader for any settings; the argument is not read.
     */
    override fun a(adsSettings: MediaEntry.AdsSettings): AdLoader {
        val loader = b as AdLoader
        return loader
    }

    override fun apply(o: Any?): Any? {
        val content = b as CampaignProto.ThickContent?
        o as Boolean?
        return content
    }

    override fun onResult(o: Any?) {
        val fragment = b as UgcFragment
        val uri = o as Uri?
        val callback = fragment.filePathCallback
        if (callback != null) {
            // A null uri is reported as null rather than an empty array. The callback field is
            // cleared afterwards either way, so this method answers a given callback at most once.
            callback.onReceiveValue(if (uri != null) arrayOf(uri) else null)
        }
        fragment.filePathCallback = null
    }

    override fun c(entry: ScopeEntry) {
        (b as j0_2).z(ScopeEntry())
    }

    fun d(bs: ByteArray) {
        val transport = b as EventTransport
        // Wraps the raw bytes at default priority and schedules them; `b` must be an
        // EventTransportImpl, or the second cast fails.
        val event = TransportEvent(bs, Priority.DEFAULT, null)
        (transport as EventTransportImpl).schedule(event, androidx.compose.animation.g_2(12))
    }

    override fun h(scope: j0_2) {
        val strategy: io.sentry.android.replay.capture.a_2 = b as BufferCaptureStrategy
        // Reads `c()` from the replay strategy and stores it on the scope through `m`.
        scope.m(strategy.c())
    }

    override fun invoke(o: Any?) {
        when (a) {
            0 -> {
                val playbackInfo = b as g1_2
                (o as PlayerFacade.Listener).onTracksChanged(playbackInfo.i.d)
            }
            else -> {
                (o as PlaybackAnalyticsListener).javaClass
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(bundle: Bundle, key: String) {
        (b as TwoArgFunction<Any?, Any?, Any?>).invoke(key, bundle)
    }
}
