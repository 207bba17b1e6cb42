/*
 * Maps fetched episode data into ArchiveLiveEventMedia for live-event episodes;
 * getLiveEventEpisodeFloatMedia supplies it as the factory.
 */
package co.cytadex.floatplayer.domain

import co.cytadex.player.PlayerMedia
import co.cytadex.player.vastparser.TWVideoAd
import androidx.media3.common.MediaItem

class FloatMediaLambda(
    private val episodeId: String,
    private val channelDescriptor: String
) : (ArchiveFloatMediaFactory.EpisodeData, MediaItem, TWVideoAd?) -> PlayerMedia {
    override fun invoke(episode: ArchiveFloatMediaFactory.EpisodeData, mediaItem: MediaItem, adInfo: TWVideoAd?): PlayerMedia {
        // episodeId fills both the media id and the episode id, while the page name is the channel
        // descriptor given at construction.
        return PlayerMedia.ArchiveLiveEventMedia(
            mediaId = episodeId,
            mediaItem = mediaItem,
            title = episode.title,
            subtitle = episode.subtitle,
            vastInfo = adInfo,
            episodeId = episodeId,
            episode = episode.episode,
            pageName = channelDescriptor,
        )
    }
}
