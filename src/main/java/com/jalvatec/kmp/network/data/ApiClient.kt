package com.jalvatec.kmp.network.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.broker.source.BrokerDataSource
import cache.TokenCacheService
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.base.TraceIdPluginConfigurer
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.ktor.httpClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.AttributeKey
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

import kotlin.LazyThreadSafetyMode

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ApiClient(
    private val tokenCacheService: TokenCacheService,
    private val client: Client,
) : KoinComponent {
    /**
     * Resolved from Koin on first access, not at construction; SYNCHRONIZED makes concurrent first
     * reads resolve only once.
     */
    val apis: APIs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<APIs>()
    }

    /**
     * The client every remote source takes: relative paths resolve against the gateway, JSON both
     * ways, 2xx only (other statuses throw), bearer auth from the stored token, and the live-session
     * and trace-id headers.
     */
    fun createHttpClient(): HttpClient = httpClient {
        expectSuccess = true
        install(HttpRedirect) { checkHttpMethod = false }
        install(ContentNegotiation) {
            json(get<Json>())
        }
        install(Logging) { level = LogLevel.NONE }
        install(HttpTimeout) {
            requestTimeoutMillis = 60000L
            connectTimeoutMillis = 60000L
        }
        install(Auth, BearerAuthInstaller(this@ApiClient))
        install(createClientPlugin("XLiveSessionPlugin", ApiClientPluginInstaller(this@ApiClient)))
        install(createClientPlugin("TraceIdPlugin", TraceIdPluginConfigurer { apis.gatewayHost }))
        // Read on every request, so a gateway changed by the remote config applies at once.
        defaultRequest { url(apis.gatewayUrl + "/") }
    }

    internal suspend fun loadTokens(): BearerTokens? =
        tokenCacheService.getToken()?.takeIf { it.isNotBlank() }?.let { BearerTokens(it, it) }

    /**
     * After a 401 the token store refreshes the stored token (and keeps the answer when it expires
     * later); the retry carries the token stored then.
     */
    internal suspend fun refreshTokens(): BearerTokens? {
        tokenCacheService.getToken() ?: return null
        get<BrokerDataSource>().getUpdatedToken()
        return loadTokens()
    }

    /** Whether [host] is one of the app's own hosts (those [apis] holds), the only ones that get the token and the live session id. */
    internal fun isOwnHost(host: String): Boolean = with(apis) {
        listOf(gatewayUrl, websiteUrl, staticUrl, spaceUrl, baseUrl) + listOf(gatewayHost, dataHost, rahyabHost).map { "https://$it" }
    }.any { Url(it).host.equals(host, ignoreCase = true) }

    /**
     * Every request carries the app's user agent and, on the app's own hosts, once one is stored, the live session id.
     */
    internal suspend fun addSessionHeaders(request: HttpRequestBuilder) {
        request.header(HttpHeaders.UserAgent, client.userAgent)
        // An object body (one not encoded yet) goes out as JSON.
        if (request.body !is OutgoingContent && request.contentType() == null) request.contentType(ContentType.Application.Json)
        val liveSession = get<DataStore<Preferences>>().data.first()[PreferencesKeys.liveSession]
        val ownHost = isOwnHost(request.url.host)
        if (!liveSession.isNullOrEmpty() && ownHost) request.header("x_live_session", liveSession)
        // The refresh call itself, and a call to another host, is never refreshed: a 401 on it goes back to its caller.
        if (request.attributes.contains(skipRefreshToken) || !ownHost) request.attributes.put(AuthCircuitBreaker, Unit)
    }

    private companion object {
        val skipRefreshToken = AttributeKey<String>("skip-refresh-token")
    }
}

internal suspend fun loadBearerTokens(apiClient: ApiClient): BearerTokens? = apiClient.loadTokens()

internal suspend fun RefreshTokensParams.refreshBearerTokens(apiClient: ApiClient): BearerTokens? =
    apiClient.refreshTokens()

internal suspend fun apiClientHook(apiClient: ApiClient, request: HttpRequestBuilder) =
    apiClient.addSessionHeaders(request)
