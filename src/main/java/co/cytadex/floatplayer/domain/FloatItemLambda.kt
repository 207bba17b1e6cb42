package co.cytadex.floatplayer.domain

import co.cytadex.player.PlayerMedia
import co.cytadex.player.vastparser.TWVideoAd
import androidx.media3.common.MediaItem

class FloatItemLambda(
    private val logicalChannelId: String?,
    private val contentId: String?,
    private val channelName: String?
) : (MakeLiveMediaItem.LiveDataKey, MediaItem, TWVideoAd?) -> PlayerMedia {
    override fun invoke(
        liveData: MakeLiveMediaItem.LiveDataKey,
        mediaItem: MediaItem,
        adInfo: TWVideoAd?
    ): PlayerMedia {
        // Only channelId comes from liveData. The title, descriptor and page are fixed at
        // construction, and the channel id serves as the media id.
        return PlayerMedia.LiveEventMedia(
            mediaId = liveData.channelId,
            mediaItem = mediaItem,
            title = contentId.orEmpty(),
            vastInfo = adInfo,
            liveId = liveData.channelId,
            descriptor = logicalChannelId.orEmpty(),
            pageName = channelName.orEmpty()
        )
    }
}
