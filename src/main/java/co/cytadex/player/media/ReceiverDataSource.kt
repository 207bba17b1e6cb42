/*
 * Pairs an optional MediaItem with an optional MediaSource; both default to null, and either may
 * be absent.
 */
package co.cytadex.player.media

import androidx.media3.common.MediaItem

import androidx.annotation.Keep
import androidx.media3.exoplayer.source.MediaSource

@Keep
data class ReceiverDataSource(
    val mediaItem: MediaItem? = null,
    val mediaSource: MediaSource? = null
)
