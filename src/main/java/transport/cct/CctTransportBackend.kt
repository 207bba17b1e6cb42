/*
 * Implements several unrelated callback interfaces in one class, and each override casts payload
 * to the type it needs. An instance therefore works only as the callback whose type matches its
 * payload, and kind is read only in accept. The other callbacks forward to their payload: progress
 * goes to a listener, tab text comes from a list, refresh goes to a fragment, and EnumSet creation
 * uses a reflected Type. send posts a gzip-compressed JSON body over HttpURLConnection and returns
 * a Response with the status code, a redirect URL and a wait time read from the server's reply.
 */
package transport.cct

import android.content.Intent
import android.util.Log
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import feed.FeedCache
import feed.FeedResult
import feed.PendingRequest
import functions.Acceptor
import io.sentry.protocol.SentryId
import io.sentry.util.LazyEvaluator
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonEncoderContext
import logging.TransportLog
import model.ServerResponse
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import progress.ProgressNotifier
import streams.OptionalStream
import transcoder.DrawableTranscoder
import ui.extensions.hide
import ui.session.StorageBinding
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.EnumSet
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class CctTransportBackend(
    val payload: Any?,
    val kind: Int
) : DrawableTranscoder, ObjectConstructor<Any>, TabLayoutMediator.TabConfigurationStrategy,
    Acceptor<Any?>, LazyEvaluator.Evaluator<Any>, ProgressNotifier.Listener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stores b1 as the payload with kind 6; owner is not kept.
     */
    constructor(owner: SentryId, b1: String?) : this(b1, 6)

    /**
     * Returns the payload string with all dashes removed, after first swapping one fixed short id
     * for a fixed full-length one.
     */
    override fun evaluate(): Any {
        val id = payload as String
        val charset: Charset = io.sentry.util.j_2.a
        return (if (id == "0000-0000") "00000000-0000-0000-0000-000000000000" else id)
            .replace("-", "")
    }

    override fun onProgress(total: Long, done: Long, extra: Long) {
        val listener =
            (payload as StorageBinding).storage ?: return
        // Nothing is reported when storage is null. A total of -1 or 0 gives -1 rather than
        // dividing; otherwise the result is percent done, e.g. done 50 of total 200 gives 25.0.
        val progress = if (total == -1L || total == 0L) -1f else done * 100f / total
        listener.onProgressChanged(progress, total, done)
    }

    override fun onComplete(task: Task<*>) {
        com.google.firebase.messaging.p0_2.b(payload as Intent)
    }

    override fun accept(o: Any?) {
        // Kind 4 detaches the pending request's subscription; every other kind overwrites the
        // cache's cachedResult with a fixed static value.
        when (kind) {
            4 -> (payload as PendingRequest).subscription = null
            else -> {
                @Suppress("UNCHECKED_CAST")
                (payload as FeedCache).cachedResult =
                    io.reactivex.internal.operators.maybe.b_2.a as OptionalStream<FeedResult>
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The tab at a position takes the list element at the same index as its text, so the list
        // needs an entry for every tab.
        tab.c((payload as List<*>)[position] as CharSequence)
    }

    override fun onRefresh() {
        // Reloads the live event, then hides the state container; this throws if the fragment's
        // binding is null.
        val fragment = payload as FloatLiveEventFragment
        fragment.liveEventViewModel.reload()
        (fragment.binding!!.stateBinding.container as LinearLayout).hide()
    }

    override fun construct(): Any {
        val type = payload as Type
        // Only a parameterized type whose first type argument is a Class yields a value, e.g.
        // EnumSet<Foo> gives an empty EnumSet of Foo. A raw EnumSet or a wildcard argument throws
        // JsonIOException.
        if (type is ParameterizedType) {
            val elementType = type.actualTypeArguments[0]
            if (elementType is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
        }
        throw JsonIOException("Invalid EnumSet type: $type")
    }

    /** Makes an HTTP POST request to the backend. */
    @Throws(IOException::class)
    fun send(request: ListItemResult.ColorTokens): ListItemResult.Response {
        val config = payload as ListItemResult
        val url: URL = request.url
        if (Log.isLoggable(TransportLog.tag("CctTransportBackend"), 4)) String.format(
            "Making request to: %s",
            url
        )

        val conn = url.openConnection() as HttpURLConnection
        conn.apply {
            // The connect timeout is fixed at 30 s; the read timeout comes from the ListItemResult
            // payload.
            this.connectTimeout = 30000
            this.readTimeout = config.readTimeout
            this.doOutput = true
            // Redirects are not followed automatically, so 301, 302 and 307 come back to the
            // caller with their Location header; doOutput must be set for the body to be written.
            this.instanceFollowRedirects = false
            this.requestMethod = "POST"
            this.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
            this.setRequestProperty("Content-Encoding", "gzip")
            this.setRequestProperty("Content-Type", "application/json")
            this.setRequestProperty("Accept-Encoding", "gzip")
        }
        val apiKey = request.apiKey
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            conn.outputStream.use { output ->
                GZIPOutputStream(output).use { gzip ->
                    val dataEncoder = config.dataEncoder
                    val body = request.body
                    val writer = BufferedWriter(OutputStreamWriter(gzip))
                    val encoderConfig = dataEncoder.encoderConfig as JsonEncoderConfig
                    val context = JsonEncoderContext(
                        writer,
                        encoderConfig.objectEncoders,
                        encoderConfig.valueEncoders,
                        encoderConfig.defaultEncoder,
                        encoderConfig.ignoreNulls
                    )
                    context.writeObject(body)
                    context.finish()
                    // Runs inside the gzip block, before gzip is closed, so buffered JSON is
                    // compressed and sent. Closing gzip then writes its trailer before the
                    // connection stream closes.
                    context.jsonWriter.flush()
                }
            }
        } catch (e: java.net.ConnectException) {
            // A refused connection or an unknown host maps to status 500. These catches come
            // before the IOException one because both are IOException subclasses that would
            // otherwise map to 400.
            Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6)
            return ListItemResult.Response(500, null, 0L)
        } catch (e: java.net.UnknownHostException) {
            Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6)
            return ListItemResult.Response(500, null, 0L)
        } catch (e: com.google.firebase.encoders.EncodingException) {
            // Encoding failures and any other I/O error map to 400, with no redirect URL and no
            // wait.
            Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6)
            return ListItemResult.Response(400, null, 0L)
        } catch (e: IOException) {
            Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6)
            return ListItemResult.Response(400, null, 0L)
        }

        val httpResponseCode = conn.responseCode
        if (Log.isLoggable(TransportLog.tag("CctTransportBackend"), 4)) String.format(
            "Status Code: %d",
            httpResponseCode
        )
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            conn.getHeaderField("Content-Type")
        )
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            conn.getHeaderField("Content-Encoding")
        )

        // Only 301, 302 and 307 count as redirects; any other code, 308 included, takes this
        // branch.
        if (httpResponseCode != 302 && httpResponseCode != 301
            && httpResponseCode != 307
        ) {
            // Only a 200 reply's body is read. It is gunzipped when Content-Encoding is exactly
            // gzip and then parsed for waitMillis. Any other status, e.g. 404, returns (404, null,
            // 0).
            if (httpResponseCode == 200) {
                conn.inputStream.use { inputStream ->
                    val stream = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else inputStream
                    stream.use {
                        val response = ServerResponse.parse(BufferedReader(InputStreamReader(it)))
                        return ListItemResult.Response(
                            httpResponseCode,
                            null,
                            response.waitMillis
                        )
                    }
                }
            }
            return ListItemResult.Response(httpResponseCode, null, 0L)
        }

        // For a redirect, the Location header becomes the response URL and the wait time is 0.
        return ListItemResult.Response(
            httpResponseCode,
            URL(conn.getHeaderField("Location")),
            0L
        )
    }
}
