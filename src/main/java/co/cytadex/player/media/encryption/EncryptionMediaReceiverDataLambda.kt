/*
 * No-op handler that ignores any ReceiverData passed to it.
 */
package co.cytadex.player.media.encryption

import co.cytadex.player.media.ReceiverData

object EncryptionMediaReceiverDataLambda : (ReceiverData<*>) -> Unit {
    override fun invoke(p1: ReceiverData<*>) {}

}
