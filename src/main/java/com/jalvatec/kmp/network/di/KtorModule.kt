package com.jalvatec.kmp.network.di

import cache.TokenCacheService
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.data.ApiClient
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ktorModule = module {

    // One JSON setup for the client's bodies and for reading error bodies. Request bodies carry
    // their default values too (the feedback title, the device fields).
    single {
        Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            explicitNulls = false
        }
    }

    // The qualifier lets this configured client be injected apart from other HttpClient bindings.
    single<HttpClient>(named("KMP_NETWORK_QUALIFIER")) {
        val tokenCacheService = get<TokenCacheService>()
        val client = get<Client>()

        ApiClient(
            tokenCacheService = tokenCacheService,
            client = client,
        ).createHttpClient()
    }
}
