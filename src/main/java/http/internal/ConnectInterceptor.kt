/*
 * Opens the network side of a call: it checks the call's state, finds a connection, and picks an
 * HTTP/2 or HTTP/1 codec depending on whether the connection has an HTTP/2 session. The codec is
 * wrapped in an exchange that is stored on the call and passed down a copy of the chain.
 */
package http.internal

import app.io.buffer.Http1ExchangeCodec
import http.chain.Chain
import http.core.Interceptor
import http.http2.Http2ExchangeCodec
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Response

object ConnectInterceptor : Interceptor {
    override fun intercept(chain: Chain): Response {
        val adsProvider: AdsProvider = chain.call
        // Under the call's lock: the call must still be open and hold no exchange yet, so running
        // this interceptor twice for one call throws IllegalStateException.
        synchronized(adsProvider) {
            check(adsProvider.isOpen) { "released" }
            check(!adsProvider.exchangeFound)
            check(!adsProvider.exchangeRequested)
        }
        val exchangeFinder = adsProvider.exchangeFinder!!
        val connection = exchangeFinder.find()
        val client = adsProvider.client
        connection.javaClass
        val http2Connection = connection.http2Connection
        val codec = if (http2Connection != null) {
            Http2ExchangeCodec(client, connection, chain, http2Connection)
        } else {
            // For HTTP/1, the read timeout is set on the socket and on the source, and the write
            // timeout on the sink, all in milliseconds.
            val timeout = chain.readTimeout
            connection.socket.setSoTimeout(timeout)
            val sourceTimeout = connection.source.timeout()
            val unit = TimeUnit.MILLISECONDS
            sourceTimeout.setTimeout(timeout, unit)
            connection.sink.timeout().setTimeout(chain.writeTimeout, unit)
            Http1ExchangeCodec(client, connection, connection.source, connection.sink)
        }
        val exchange = ImageUrlResolver(adsProvider, adsProvider.eventListener, exchangeFinder, codec)
        adsProvider.exchange = exchange
        adsProvider.interceptorScopedExchange = exchange
        synchronized(adsProvider) {
            adsProvider.exchangeRequested = true
            adsProvider.exchangeFound = true
        }
        // Cancellation is checked after the exchange is stored, so the call already holds it when
        // the IOException is thrown.
        if (adsProvider.canceled) {
            throw IOException("Canceled")
        }
        return chain.copy(exchange = exchange).proceed(chain.request)
    }
}
