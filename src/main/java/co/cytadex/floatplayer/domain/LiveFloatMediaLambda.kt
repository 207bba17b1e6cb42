package co.cytadex.floatplayer.domain

import co.cytadex.player.PlayerMedia
import co.cytadex.player.vastparser.TWVideoAd
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import r3.PlayerMediaItem

internal class LiveFloatMediaLambda(
    private val url: String,
    private val channel: Channel
) : (MakeLiveMediaItem.LiveDataKey, PlayerMediaItem, TWVideoAd?) -> PlayerMedia {
    /**
     * channelDescriptor takes liveData.channelName, while the GA descriptor takes
     * liveData.channelId. url serves as both the media id and the playback url.
     */
    override fun invoke(liveData: MakeLiveMediaItem.LiveDataKey, mediaItem: PlayerMediaItem, adInfo: TWVideoAd?): PlayerMedia =
        PlayerMedia.LiveMedia(
            mediaId = url,
            mediaItem = mediaItem,
            channelDescriptor = liveData.channelName,
            url = url,
            channelDescriptorGA = liveData.channelId,
            channel = channel,
            vastInfo = adInfo
        )
}
