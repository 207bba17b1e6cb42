/*
 * Factory used by getArchiveFloatMedia that turns fetched episode data into ArchiveMedia for an
 * archive source URL.
 */
package co.cytadex.floatplayer.domain

import co.cytadex.player.PlayerMedia
import co.cytadex.player.vastparser.TWVideoAd
import androidx.media3.common.MediaItem

class SourceUrlMediaItemFactory(
    private val sourceUrl: String,
    private val positionMs: Long
) : (ArchiveFloatMediaFactory.EpisodeData, MediaItem, TWVideoAd?) -> PlayerMedia {
    /**
     * The source URL fills both the media id and the episode id, and the start position is carried
     * as timeStamp; the channel fields come from the fetched episode.
     */
    override fun invoke(episode: ArchiveFloatMediaFactory.EpisodeData,
                        mediaItem: MediaItem,
                        adInfo: TWVideoAd?): PlayerMedia =
        PlayerMedia.ArchiveMedia(
            mediaId = sourceUrl,
            mediaItem = mediaItem,
            title = episode.title,
            subtitle = episode.subtitle,
            vastInfo = adInfo,
            episodeId = sourceUrl,
            timeStamp = positionMs,
            channelDescriptor = episode.channelDescriptor,
            channelName = episode.channelName,
            episode = episode.episode
        )
}
