/*
 * Runs one server-sent event stream from an OkHttp response and reports it to a
 * GBEventSourceListener. onResponse fails at once when it.p is false, or when the content type is
 * null or its b and c aren't "text" and "event-stream". Otherwise it takes the call's queued
 * timeout out, calls onOpen and lets EventReader read events until readEvent returns false or
 * cancel() is called. Each path ends in a single onClosed or onFailure, and response.use closes
 * the response on every one of them.
 */
package network.sse

import app.eventsource.EventSource
import com.sdk.growthbook.utils.GBEventSourceListener
import http.ResponseCallback
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import request.ext.wrapBody
import timeout.QueueTimeout
import java.io.IOException
import kotlin.concurrent.withLock

class OkHttpEventSource(
    request: Request,
    private val listener: GBEventSourceListener,
) : EventSource, ResponseCallback {

    @Volatile
    private var canceled = false

    var call: Call? = null

    /**
     * The flag is set before the call is canceled, so a read that fails because of the cancel is
     * reported as "canceled" by the catch below.
     */
    override fun cancel() {
        canceled = true
        call?.cancel()
    }

    override fun onFailure(call: Call, e: IOException) =
        listener.onFailure(this@OkHttpEventSource, e, null)

    @Suppress("NestedBlockDepth")
    override fun onResponse(
        call: Call,
        response: Response,
    ) {
        response.use {
            if (!it.p) {
                listener.onFailure(this@OkHttpEventSource, null, it)
                return
            }

            val body = it.g
            val contentType = body.contentType()
            if (contentType == null || contentType.b != "text" || contentType.c != "event-stream") {
                listener.onFailure(
                    this@OkHttpEventSource,
                    IllegalStateException("Invalid content-type: ${body.contentType()}"),
                    response,
                )
                return
            }

            // take the call's pending timeout out of the queue
            this.call?.f()?.apply timeout@{
                QueueTimeout.lock.withLock {
                    if (this@timeout.state == 1) {
                        QueueTimeout.Companion.remove(
                            this@timeout,
                        )
                        this@timeout.state = 3
                    }
                }
            }

            val responseWithWrappedBody = it.wrapBody()
            val eventReader = EventReader(
                source = body.source(),
                eventSource = this@OkHttpEventSource,
            )

            try {
                if (!canceled) {
                    listener.onOpen(this@OkHttpEventSource, responseWithWrappedBody)
                    while (!canceled) {
                        if (!eventReader.readEvent()) break
                    }
                }
            } catch (e: Exception) {
                // An exception after cancel() becomes IOException("canceled") with the original as
                // cause; any other exception reaches the listener unchanged.
                val errorException: Exception = if (canceled) {
                    IOException("canceled", e)
                } else {
                    e
                }
                listener.onFailure(this@OkHttpEventSource, errorException, responseWithWrappedBody)
                return
            }

            // Reached once the loop stops: a cancel, even one that came before onOpen, gives a
            // "canceled" failure, while readEvent returning false gives onClosed.
            if (canceled) {
                listener.onFailure(
                    this@OkHttpEventSource,
                    IOException("canceled"),
                    responseWithWrappedBody,
                )
            } else {
                listener.onClosed(this@OkHttpEventSource)
            }
        }
    }
}
