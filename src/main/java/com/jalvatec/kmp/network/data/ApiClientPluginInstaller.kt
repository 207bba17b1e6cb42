/*
 * Configures a Ktor client plugin so that each outgoing request passes through the ApiClient
 * session-header hook before it is sent.
 */
package com.jalvatec.kmp.network.data

import io.ktor.client.plugins.api.ClientPluginBuilder

class ApiClientPluginInstaller(private val apiClient: ApiClient) : (ClientPluginBuilder<Unit>) -> Unit {
    override fun invoke(p1: ClientPluginBuilder<Unit>) {
        p1.onRequest { request, _ ->
            apiClientHook(apiClient, request)
        }
    }
}
