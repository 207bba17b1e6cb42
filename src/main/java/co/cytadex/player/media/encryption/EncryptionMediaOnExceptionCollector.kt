/*
 * Forwards each emitted value to a PlayerException collector by casting it; a value that is not a
 * PlayerException throws ClassCastException.
 */
package co.cytadex.player.media.encryption

import co.cytadex.player.exception.PlayerException
import kotlinx.coroutines.flow.FlowCollector

internal class EncryptionMediaOnExceptionCollector(private val downstream: FlowCollector<PlayerException>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value as PlayerException)
}
