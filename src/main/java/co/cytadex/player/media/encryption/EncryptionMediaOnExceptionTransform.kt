/*
 * Collects an untyped flow into a PlayerException collector by wrapping the downstream in
 * EncryptionMediaOnExceptionCollector, which casts each value.
 */
package co.cytadex.player.media.encryption

import co.cytadex.player.exception.PlayerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EncryptionMediaOnExceptionTransform(private val thisTransform: Flow<Any?>) {
    suspend operator fun invoke(downstream: FlowCollector<PlayerException>) {
        // Suspends until the upstream flow finishes, so every value passes through the cast.
        thisTransform.collect(EncryptionMediaOnExceptionCollector(downstream))
    }
}
