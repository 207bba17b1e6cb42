/*
 * Main-thread callback that delivers the prepared item, which may be null, to the media's receiver
 * as a ReceiverDataSource.
 */
package co.cytadex.player.media.encryption

import X0.t_2
import co.cytadex.player.media.ReceiverDataSource

internal class EncryptionMediaPrepareSourceLambda(private val media: EncryptionMedia, private val mediaSource: t_2?) : () -> Unit {
    override fun invoke() {
        media.receiverDataSource.invoke(ReceiverDataSource(mediaSource))
    }
}
