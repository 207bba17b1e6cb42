/*
 * Calls TagRemoteSourceImpl.getTagById against a JDK HttpServer on a free local port. The tests
 * set the server's status, body and delay between calls. Requests go through a Ktor OkHttp client
 * with expectSuccess and a 1500 ms request timeout. Each failing call yields a Result whose
 * exception is a JalvatecException, checked by message and status code.
 */
package com.jalvatec.kmp.channel.tag.data.resource

import com.jalvatec.kmp.network.exception.ErrorMessages
import com.jalvatec.kmp.network.exception.JalvatecException
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** How a remote source turns request errors into failed Results (4xx with the server's text, 451, 5xx, timeout). */
class TagRemoteErrorsTest {
    /**
     * The handler reads these mutable fields on every request, so a test can change the response
     * between calls without restarting the server.
     */
    private var status = 200
    private var body = "{}"
    private var delayMs = 0L
    /**
     * Port 0 lets the OS pick a free port; the client reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            Thread.sleep(delayMs)
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val client = HttpClient(OkHttp) {
        // expectSuccess makes every non-2xx response throw, which sends 4xx and 5xx replies into
        // the source's error handling.
        expectSuccess = true
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        install(HttpTimeout) { requestTimeoutMillis = 1500 }
        defaultRequest { url("http://127.0.0.1:${server.address.port}") }
    }
    private val source = TagRemoteSourceImpl(client)

    // The server's error text is read with the app's Json, which comes from Koin.
    @Before
    fun start() {
        startKoin { modules(module { single { Json { ignoreUnknownKeys = true } } }) }
    }

    @After
    fun stop() {
        stopKoin()
        client.close()
        server.stop(0)
    }

    private fun failure(): JalvatecException =
        runBlocking { source.getTagById("7") }.exceptionOrNull() as JalvatecException

    @Test
    fun clientErrors() {
        status = 403; body = """{"body":null,"message":"too many devices"}"""
        // A 403 whose body carries a message field surfaces that text unchanged, together with the
        // status code.
        assertEquals(JalvatecException("too many devices", 403), failure())
        // A 451 with an empty object body still yields 451 and a text mentioning VPN, so that text
        // does not come from the server.
        status = 451; body = "{}"
        assertEquals(451, failure().statusCode)
        assertEquals(true, failure().errorMessage.contains("VPN"))
    }

    @Test
    fun serverErrorAndTimeout() {
        status = 503
        assertEquals(JalvatecException(ErrorMessages.messages.getValue("ServerResponseException"), 503), failure())
        // The 2500 ms delay exceeds the 1500 ms request timeout; the timeout case is expected to
        // carry status 100.
        status = 200; delayMs = 2500
        assertEquals(JalvatecException(ErrorMessages.messages.getValue("HttpRequestTimeoutException"), 100), failure())
    }
}
