/*
 * Adapts one captured object `a` to several callback interfaces, with each method casting `a` to
 * the type it needs. The methods store held content, return the captured object for an HTTP call,
 * or create an instance of a class through Gson's internal helper. Others score a codec against a
 * media format, derive a name from scope data, forward media metadata to a player listener, or
 * complete a latch or an emitter.
 */
package androidx.media3.exoplayer

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.Task
import common.MediaFormat
import common.MediaInfo
import common.PlayerFacade
import functions.ValueConsumer
import http.HttpCall
import io.sentry.android.replay.ReplayIntegration
import io.sentry.j0_2
import io.sentry.r2_2
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import models.ContentItem
import reactive.ResultEmitter
import state.ContentHolder
import tasks.CompleteListener
import tasks.SuccessListener
import text.StringParts
import util.ListenerDispatcher

/**
 * Shared callback around a single captured value [a]; each interface method casts it to the type it needs.
 */
class x_2(o: Any?) : ListenerDispatcher.Event<Any?>, com.google.gson.internal.e_2<Any?>, ValueConsumer<Any?>,
    SuccessListener<Any?>, CompleteListener<Any?>, r2_2, MediaCodecUtil.e_2<Any?>, okhttp3.g_2.c_2 {
    @JvmField
    val a: Any? = o

    override fun accept(o: Any?) {
        (a as ContentHolder).content = o as ContentItem?
    }

    override fun c(call: HttpCall): okhttp3.g_2 {
        // Ignores the call and always returns the captured object.
        return a as okhttp3.g_2
    }

    override fun d(): Any? {
        val type = a as Class<*>?
        try {
            return com.google.gson.internal.l_2.a.a(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    override fun f(o: Any?): Int {
        val format = a as MediaFormat
        val codecInfo = o as androidx.media3.exoplayer.mediacodec.e_2
        val mimeType = codecInfo.b
        // Scores 0 when the codec's mime type matches neither the format's sample mime type nor
        // the value from `MediaCodecUtil.b`; a match scores 1 only if `c(format, false)` also
        // accepts the format.
        if (mimeType != format.sampleMimeType && mimeType != MediaCodecUtil.b(format)) {
            return 0
        }
        if (codecInfo.c(format, false)) {
            return 1
        }
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun h(scope: j0_2) {
        val resultRef = a as Ref.ObjectRef<Any?>
        val replayMarker = ReplayIntegration.q
        val value = scope.t()
        // Stores the part of the scope value after its last '.', or null when the scope returns
        // null; the result is passed back through the shared reference.
        resultRef.element = if (value != null) StringParts.substringAfterLast('.', value, value) else null
    }

    override fun invoke(o: Any?) {
        val metadata = a as MediaInfo?
        (o as PlayerFacade.Listener).onMediaMetadataChanged(metadata)
    }

    override fun onComplete(task: Task<Any?>) {
        // Hands the latch and the finished task to the helper, whatever the task's outcome.
        io.appmetrica.analytics.push.provider.firebase.impl.f_2.a(a as CountDownLatch?, task)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(o: Any?) {
        val emitter = a as ResultEmitter<Any?>
        // Emits the value and then completes, so the emitter gets exactly one item from this call
        // before its stream ends.
        emitter.onSuccess(o)
        emitter.onComplete()
    }
}
