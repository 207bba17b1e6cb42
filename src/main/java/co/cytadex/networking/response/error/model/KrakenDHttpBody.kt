/*
 * Holds a single required message string and maps no other fields.
 */
package co.cytadex.networking.response.error.model

import androidx.annotation.Keep

@Keep
data class KrakenDHttpBody(
    val message: String
)
