/*
 * Immutable generic wrapper around one value of any type, which may be null.
 */
package co.cytadex.player.media

import androidx.annotation.Keep

@Keep
data class ReceiverData<T>(
    val data: T
)
