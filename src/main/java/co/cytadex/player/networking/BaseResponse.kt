/*
 * Wraps a typed body with an optional message that defaults to null.
 */
package co.cytadex.player.networking

import androidx.annotation.Keep

@Keep
data class BaseResponse<T>(
    val body: T,
    val message: String? = null,
)
