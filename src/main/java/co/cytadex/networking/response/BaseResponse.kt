/*
 * Generic wrapper pairing a typed payload body with an optional, nullable message.
 */
package co.cytadex.networking.response

import androidx.annotation.Keep

@Keep
data class BaseResponse<T>(
    val body: T,
    val message: String?
)
