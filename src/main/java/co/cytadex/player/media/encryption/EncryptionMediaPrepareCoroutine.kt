/*
 * Prepares the encrypted media's playable item and hands it to the receiver on the main thread.
 * When no encryption is set, it reports a PlayerException built from a string resource and stops.
 * Otherwise it reads the lazy factory and builds an item from the encryption path when both
 * context and path exist. It then posts EncryptionMediaPrepareSourceLambda, which wraps the item
 * in a ReceiverDataSource even when the item is null.
 */
package co.cytadex.player.media.encryption

import X0.t_2
import co.cytadex.player.exception.PlayerException
import co.cytadex.player.media.Media
import co.cytadex.player.media.utils.Utils
import com.google.common.collect.ImmutableList
import D.f_2
import android.net.Uri
import java.util.Collections

internal class EncryptionMediaPrepareCoroutine(private val encryptionMedia: EncryptionMedia) {
    suspend operator fun invoke() {
        if (encryptionMedia.encryption == null) {
            encryptionMedia.exceptionFlow.a(
                PlayerException(
                    encryptionMedia.context.getString(2132017401),
                    true
                )
            )
            // Returning here means the receiver is never invoked for this preparation.
            return
        }

        // Initializes the lazily created source; the media item itself is built below.
        encryptionMedia.mediaSourceFactory.value

        val path = encryptionMedia.encryption?.path
        // A null context or path leaves the item null, and that null is still posted to the
        // receiver.
        val mediaSource = if (encryptionMedia.context != null && path != null) {
            // Builds a media item for the encrypted file's path with an "application/mp4" mime type
            val clippingBuilder = t_2.c_2.a_2()
            val drmBuilder = t_2.e_2.a_2()
            val liveBuilder = t_2.f_2.a_2()
            val requestMetadata = t_2.h.a
            val uri = Uri.parse(path)
            f_2.n(drmBuilder.b == null || drmBuilder.a != null)
            val localConfiguration = if (uri != null) {
                t_2.g_2(
                    uri, "application/mp4", if (drmBuilder.a != null) t_2.e_2(drmBuilder) else null, null,
                    Collections.emptyList(), null, ImmutableList.of(), null, -9223372036854775807L
                )
            } else null
            t_2("", t_2.d_2(clippingBuilder), localConfiguration, t_2.f_2(liveBuilder), X0.v_2.H, requestMetadata)
        } else null
        val media = encryptionMedia.lifecycle
        // Without a lifecycle nothing is posted, so the receiver is never called.
        if (media != null) {
            val status: Media.MediaStatus = encryptionMedia.mediaStatus
            val block = EncryptionMediaPrepareSourceLambda(encryptionMedia, mediaSource)
            Utils.postToMain(media, status, block)
        }
    }
}
