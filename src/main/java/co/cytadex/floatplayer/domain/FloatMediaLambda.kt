package co.cytadex.floatplayer.domain

import co.cytadex.player.PlayerMedia
import co.cytadex.player.vastparser.TWVideoAd
import r3.PlayerMediaItem

class FloatMediaLambda(
    private val episodeId: String,
    private val channelDescriptor: String
) : (MakeArchiveMediaItem.EpisodeData, PlayerMediaItem, TWVideoAd?) -> PlayerMedia {
    /**
     * Builds a live-event archive item keyed by episodeId. The channel descriptor comes from the
     * constructor, not from the fetched episode, and no position is set.
     */
    override fun invoke(episode: MakeArchiveMediaItem.EpisodeData, mediaItem: PlayerMediaItem, adInfo: TWVideoAd?): PlayerMedia {
        return PlayerMedia.ArchiveLiveEventMedia(
            mediaId = episodeId,
            mediaItem = mediaItem,
            title = episode.title,
            subtitle = episode.subtitle,
            vastInfo = adInfo,
            url = episodeId,
            episode = episode.episode,
            channelDescriptor = channelDescriptor,
        )
    }
}
