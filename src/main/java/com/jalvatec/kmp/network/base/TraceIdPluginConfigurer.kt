/*
 * Builds a Ktor client plugin whose request hook reads the gateway host anew on each request,
 * compares it case-insensitively with the request's host, and only on a match adds a fresh UUID.
 */
package com.jalvatec.kmp.network.base

import io.ktor.client.plugins.api.ClientPluginBuilder

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

// Adds a random trace-id header to every request sent to the gateway host.
class TraceIdPluginConfigurer(
    private val gatewayHostProvider: () -> String
) : (ClientPluginBuilder<Unit>) -> Unit {
    @OptIn(ExperimentalUuidApi::class)
    override fun invoke(p0: ClientPluginBuilder<Unit>) {
        p0.onRequest { request, _ ->
            val host: String? = gatewayHostProvider.invoke()
            if (request.url.build().host.equals(host, ignoreCase = true)) {
                // Append adds a value, so a trace-id already present gets a second value and is
                // not replaced.
                request.headers.append("trace-id", Uuid.random().toString())
            }
        }
    }
}
