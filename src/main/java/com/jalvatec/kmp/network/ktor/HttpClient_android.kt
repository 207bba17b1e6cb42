/*
 * Builds a Ktor HttpClient with the engine found on the classpath, applying the caller's
 * configuration block.
 */
package com.jalvatec.kmp.network.ktor

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig

internal fun httpClient(
    config: HttpClientConfig<*>.() -> Unit
) = HttpClient { config() }
