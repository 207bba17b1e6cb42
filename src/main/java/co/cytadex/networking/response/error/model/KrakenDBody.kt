/*
 * Error details holding an integer HTTP status code and the response body as raw text.
 */
package co.cytadex.networking.response.error.model

import androidx.annotation.Keep

@Keep
data class KrakenDBody(
    val http_status_code: Int,
    val http_body: String
)
