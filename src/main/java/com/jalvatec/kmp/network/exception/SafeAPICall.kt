package com.jalvatec.kmp.network.exception

import com.jalvatec.kmp.network.data.model.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonElement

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
        val body = exception.response.bodyAsText(Charsets.UTF_8)

        JsonHolder.json
            .decodeFromString(BaseResponse.serializer(JsonElement.serializer()), body)
            .message ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
    }
}

@JvmName("extractErrorMessageOf")
suspend fun ClientRequestException.extractErrorMessage(): String = extractErrorMessage(this)

/** The HTTP status of a response exception. */
val ResponseException.statusCode: Int get() = response.status.value

/** The error a remote call fails with: the user-facing text and the HTTP status (0 when none). */
fun apiError(statusCode: Int, message: String): JalvatecException = JalvatecException(message, statusCode)

/**
 * The error for this exception: by default the text ErrorMessages gives its type (the general text
 * for an unlisted type) and, for a response exception, its HTTP status; with no answer (a dropped
 * connection, a timeout) 100, the status the sign-in screens show as the internet connection error.
 */
fun Throwable.toApiException(
    code: Int = (this as? ResponseException)?.statusCode ?: 100,
    message: String = ErrorMessages.messages[this::class.simpleName] ?: ErrorMessages.messages.getValue("Exception"),
): JalvatecException = apiError(code, message)

/** A failed Result carrying [toApiException]'s error. */
fun <T> Throwable.toFailure(): Result<T> = Result.failure(toApiException())

/**
 * The error a remote call fails with, carrying [customMessage]; [code] is the HTTP status, or the
 * text "Error" where no response came, which gives status 0.
 */
fun createJalvatecException(code: Any, cause: Throwable, customMessage: String, flags: Int = 0): JalvatecException =
    apiError(code as? Int ?: 0, customMessage)
