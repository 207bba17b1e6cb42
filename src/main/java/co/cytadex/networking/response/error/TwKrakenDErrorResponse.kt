/*
 * Error payload that nests a KrakenDBody under the field error_backend.
 */
package co.cytadex.networking.response.error

import androidx.annotation.Keep
import co.cytadex.networking.response.error.model.KrakenDBody

@Keep
data class TwKrakenDErrorResponse(
    val error_backend: KrakenDBody
)
