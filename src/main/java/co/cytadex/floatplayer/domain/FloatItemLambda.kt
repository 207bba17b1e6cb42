package co.cytadex.floatplayer.domain

import co.cytadex.player.PlayerMedia
import co.cytadex.player.vastparser.TWVideoAd
import r3.PlayerMediaItem

class FloatItemLambda(
    private val url: String,
    private val title: String,
    private val channelDescriptor: String
) : (MakeLiveMediaItem.LiveDataKey, PlayerMediaItem, TWVideoAd?) -> PlayerMedia {
    override fun invoke(
        liveData: MakeLiveMediaItem.LiveDataKey,
        mediaItem: PlayerMediaItem,
        adInfo: TWVideoAd?
    ): PlayerMedia {
        // Only channelId comes from liveData. title and channelDescriptor are fixed at
        // construction, and url serves as both the media id and the playback url.
        return PlayerMedia.LiveEventMedia(
            mediaId = url,
            mediaItem = mediaItem,
            title = title,
            url = url,
            vastInfo = adInfo,
            channelId = liveData.channelId,
            channelDescriptor = channelDescriptor
        )
    }
}
