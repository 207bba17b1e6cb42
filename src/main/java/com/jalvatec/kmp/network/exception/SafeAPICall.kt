package com.jalvatec.kmp.network.exception

import com.jalvatec.kmp.network.data.model.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.statement.bodyAsText
import yz.s2_2

/**
 * Clears only the first bearer provider found; does nothing when none is installed.
 */
fun HttpClient.clearBearerTokens() {
    authProviders
        .filterIsInstance<BearerAuthProvider>()
        .firstOrNull()
        ?.clearToken()
}

suspend fun extractErrorMessage(exception: ClientRequestException): String {
    // A null message gives an empty string; any read or parse failure gives the fixed fallback
    // text.
    return try {
        val body = exception.response.bodyAsText(vy.a_2.b)

        JsonHolder.json
            .b(BaseResponse.Companion.serializer(s2_2.b), body)
            .message ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
    }
}
