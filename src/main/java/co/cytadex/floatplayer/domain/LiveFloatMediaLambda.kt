/*
 * Turns live channel data into LiveMedia, adding the logical channel id as the descriptor and the
 * optional Channel model.
 */
package co.cytadex.floatplayer.domain

import co.cytadex.player.PlayerMedia
import co.cytadex.player.vastparser.TWVideoAd
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import androidx.media3.common.MediaItem

/**
 * Both constructor values are nullable; a null logicalChannelId becomes an empty descriptor, while
 * a null channel is passed on as is.
 */
internal class LiveFloatMediaLambda(
    private val logicalChannelId: String?,
    private val channel: Channel?
) : (MakeLiveMediaItem.LiveDataKey, MediaItem, TWVideoAd?) -> PlayerMedia {
    /**
     * The title takes liveData.channelName and the live id liveData.channelId, which is also the
     * media id.
     */
    override fun invoke(liveData: MakeLiveMediaItem.LiveDataKey, mediaItem: MediaItem, adInfo: TWVideoAd?): PlayerMedia =
        PlayerMedia.LiveMedia(
            mediaId = liveData.channelId,
            mediaItem = mediaItem,
            title = liveData.channelName,
            vastInfo = adInfo,
            liveId = liveData.channelId,
            descriptor = logicalChannelId.orEmpty(),
            channel = channel
        )
}
