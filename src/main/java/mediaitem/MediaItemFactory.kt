package mediaitem

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.controller.television.TelevisionPlayController
import co.cytadex.player.controller.vod.VodPlayController

/**
 * Creates a [MediaItem] with the specified parameters.
 *
 * @param mediaItemUri The URI of the media to play
 * @param adTagUri The URI of the ad tag to be played
 * @param extras Bundle stored as the extras of the media metadata
 * @return A configured [MediaItem] instance
 */
fun createMediaItem(
    mediaItemUri: String,
    adTagUri: String?,
    extras: Bundle?,
): MediaItem = MediaItem.Builder()
    .setUri(mediaItemUri)
    .setMediaMetadata(extras?.let { MediaMetadata.Builder().setExtras(it).build() } ?: MediaMetadata.EMPTY)
    .setAdsConfiguration(
        adTagUri?.let {
            // A null adTagUri passes null to setAdsConfiguration, leaving the item without an ads
            // configuration.
            MediaItem.AdsConfiguration.Builder(
                Uri.parse(it),
            ).build()
        },
    )
    .build()

/**
 * Creates a [MediaItem] for a VOD controller.
 *
 * @param mediaItemUri The URI of the media to play
 * @param adTagUri The URI of the ad tag to be played
 * @return A configured [MediaItem] instance
 */
fun VodPlayController.createVodMediaItem(
    mediaItemUri: String,
    adTagUri: String? = null,
): MediaItem {
    // Passes no extras, so VOD items carry MediaMetadata.EMPTY. The controller receiver is never
    // read.
    return createMediaItem(
        mediaItemUri = mediaItemUri,
        adTagUri = adTagUri,
        extras = null,
    )
}

/**
 * Creates a simple [MediaItem] from a media item URI with the MP4 MIME type.
 *
 * @param mediaItemUri The URI of the media item to play
 * @return A configured [MediaItem] instance
 */
fun createMediaItemFromUri(mediaItemUri: String): MediaItem = MediaItem.Builder()
    .setUri(mediaItemUri)
    .setMimeType("application/mp4")
    .build()

/**
 * Creates a [MediaItem] specifically for television channels.
 *
 * The television type, descriptor and episode ID are stored in the metadata extras.
 *
 * @param mediaItemUri The URI of the TV channel stream
 * @param adTagUri The URI of the ad tag to be played
 * @param floatMediaType The type of media for float service
 * @param descriptor The descriptor stored in the metadata extras
 * @param episodeId Optional episode ID for episode-specific TV content
 * @return A configured [MediaItem] instance
 */
fun createTelevisionMediaItem(
    mediaItemUri: String,
    adTagUri: String?,
    floatMediaType: FloatMediaType,
    descriptor: String,
    episodeId: String? = null,
): MediaItem {
    // Keys are plain string literals, so whoever reads these extras must use the same strings.
    val extras = Bundle().apply {
        // Stored as Serializable, so reading it back needs getSerializable and a cast to
        // FloatMediaType.
        putSerializable("META_DATA_TELEVISION_TYPE_KEY", floatMediaType)
        putString("META_DATA_DESCRIPTOR_KEY", descriptor)
        // A null episodeId is still stored under its key, with a null value.
        putString("META_DATA_EPISODE_ID_KEY", episodeId)
    }

    return createMediaItem(
        mediaItemUri = mediaItemUri,
        adTagUri = adTagUri,
        extras = extras,
    )
}

/**
 * Creates a [MediaItem] for television channels for a television controller.
 *
 * @param mediaItemUri The URI of the TV channel stream
 * @param adTagUri The URI of the ad tag to be played
 * @param floatMediaType The type of media for float service
 * @param descriptor The descriptor stored in the metadata extras
 * @param episodeId Optional episode ID for episode-specific TV content
 * @return A configured [MediaItem] instance
 */
fun TelevisionPlayController.createTelevisionMediaItemWithDefaults(
    mediaItemUri: String,
    adTagUri: String? = null,
    floatMediaType: FloatMediaType,
    descriptor: String,
    episodeId: String? = null,
): MediaItem {
    // Only forwards its arguments. The controller receiver is unused and just limits where this
    // can be called.
    return createTelevisionMediaItem(
        mediaItemUri = mediaItemUri,
        adTagUri = adTagUri,
        floatMediaType = floatMediaType,
        descriptor = descriptor,
        episodeId = episodeId,
    )
}

/** The base the players' controllers extend; their media items come from the functions of this file. */
open class MediaItemFactory {
    /** The television controller's form: archive items name their channel too, which no reader of the extras needs. */
    fun createTelevisionMediaItem(url: String, adUrl: String? = null, mediaType: FloatMediaType, descriptor: String, channel: String? = null): MediaItem =
        createTelevisionMediaItem(mediaItemUri = url, adTagUri = adUrl, floatMediaType = mediaType, descriptor = descriptor)
}
