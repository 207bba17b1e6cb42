/*
 * A player error with a message and an isRetry flag, kept from shrinking by @Keep.
 */
package co.cytadex.player.exception

import androidx.annotation.Keep

@Keep
data class PlayerException (override val message: String?, val isRetry: Boolean) : Throwable()
