package com.jalvatec.kmp.network.data

import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.bearer

class BearerAuthInstaller(private val apiClient: ApiClient) : (AuthConfig) -> Unit {
    override fun invoke(p1: AuthConfig) {
        // Ktor calls loadTokens for initial tokens and refreshTokens after a 401 response; the token goes only to the app's own hosts.
        p1.bearer {
            loadTokens { loadBearerTokens(apiClient) }
            refreshTokens { refreshBearerTokens(apiClient) }
            sendWithoutRequest { apiClient.isOwnHost(it.url.host) }
        }
    }
}
