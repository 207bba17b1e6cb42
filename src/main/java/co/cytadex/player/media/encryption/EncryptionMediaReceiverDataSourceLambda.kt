/*
 * No-op handler that ignores any ReceiverDataSource passed to it.
 */
package co.cytadex.player.media.encryption

import co.cytadex.player.media.ReceiverDataSource

object EncryptionMediaReceiverDataSourceLambda : (ReceiverDataSource) -> Unit {
    override fun invoke(p1: ReceiverDataSource) {}

}
