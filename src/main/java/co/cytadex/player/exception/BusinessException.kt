/*
 * Plain data holder, not a Throwable, pairing an integer message with a retry flag.
 */
package co.cytadex.player.exception

import androidx.annotation.Keep

@Keep
data class BusinessException(
    val message: Int,
    val isRetry: Boolean
)
