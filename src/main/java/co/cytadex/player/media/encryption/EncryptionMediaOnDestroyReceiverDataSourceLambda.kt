/*
 * Destroy-time handler that accepts any ReceiverDataSource and does nothing with it.
 */
package co.cytadex.player.media.encryption

import co.cytadex.player.media.ReceiverDataSource

object EncryptionMediaOnDestroyReceiverDataSourceLambda : (ReceiverDataSource) -> Unit {
    override fun invoke(p1: ReceiverDataSource) {}
}
