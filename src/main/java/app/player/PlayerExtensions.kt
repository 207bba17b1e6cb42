/*
 * Player helpers that pick a title string for each PlayerMedia subtype and read a television media
 * type from a MediaItem's metadata extras.
 */
package app.player

import co.cytadex.player.PlayerMedia
import co.cytadex.player.controller.television.FloatMediaType
import androidx.media3.common.MediaItem

fun PlayerMedia.getPlayerItemTitle(): String = when (this) {
    is PlayerMedia.LiveMedia -> this.descriptor
    is PlayerMedia.EpisodeMedia -> this.episodeId
    is PlayerMedia.ArchiveMedia -> this.episodeId
    is PlayerMedia.LiveEventMedia -> this.descriptor
    is PlayerMedia.ArchiveLiveEventMedia -> this.episodeId
}

/**
 * Yields null when the extras are missing or the stored value is not a FloatMediaType.
 */
fun MediaItem.getTelevisionMediaType(): FloatMediaType? =
    this.mediaMetadata.extras?.getSerializable("META_DATA_TELEVISION_TYPE_KEY") as? FloatMediaType
