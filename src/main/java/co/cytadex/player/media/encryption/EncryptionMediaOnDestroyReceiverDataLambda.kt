/*
 * Destroy-time handler that ignores any ReceiverData it is given.
 */
package co.cytadex.player.media.encryption

import co.cytadex.player.media.ReceiverData

object EncryptionMediaOnDestroyReceiverDataLambda : (ReceiverData<*>) -> Unit {
    override fun invoke(p1: ReceiverData<*>) {}
}
