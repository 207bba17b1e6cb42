/*
 * Builds a player-ready live item for either a channel or a live event, returning a failure only
 * when no channel id can be found. Both public methods pass fixed ad and media type pairs, plus a
 * factory, into one shared path. That path asks the play controller for the media item and its ad
 * schedule, optionally looks the channel up, and hands the resolved id and name, the media item
 * and any preroll ad to the factory.
 */
package co.cytadex.floatplayer.domain

import co.cytadex.general.utils.VastType
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.controller.television.TelevisionPlayController
import co.cytadex.player.vastparser.TWVideoAd
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelDetailsUseCase
import androidx.media3.common.MediaItem
import co.cytadex.player.PlayerMedia

class MakeLiveMediaItem(
    private val liveChannelSource: GetChannelDetailsUseCase,
    private val floatMediaProvider: TelevisionPlayController,
) {


    suspend fun getLiveFloatMedia(
        channelId: String?,
        sourceId: String?,
        channelName: String?,
        channel: Channel?,
    ): Result<PlayerMedia> {
        return createFloatMedia(
            vastType = VastType.LIVE,
            floatType = FloatMediaType.LIVE,
            channelId = channelId,
            channelSourceId = sourceId,
            channelName = channelName,
            mediaItemFactory = LiveFloatMediaLambda(
                logicalChannelId = sourceId,
                channel = channel
            ),
        )
    }

    suspend fun getLiveEventFloatMedia(
        channelId: String?,
        sourceId: String?,
        channelName: String?,
        contentId: String?,
    ): Result<PlayerMedia> {
        // For events the given name goes only to the factory; the key's name comes from the
        // looked-up details or is empty.
        return createFloatMedia(
            vastType = VastType.EVENT,
            floatType = FloatMediaType.LIVE_EVENT,
            channelId = channelId,
            channelSourceId = sourceId,
            channelName = null,
            mediaItemFactory = FloatItemLambda(
                logicalChannelId = sourceId,
                contentId = contentId,
                channelName = channelName
            )
        )
    }

    private suspend fun createFloatMedia(
        vastType: VastType,
        floatType: FloatMediaType,
        channelId: String?,
        channelSourceId: String?,
        channelName: String?,
        mediaItemFactory: (LiveDataKey, MediaItem, TWVideoAd?) -> PlayerMedia,
    ): Result<PlayerMedia> {
        // This runs before the lookup and even when the result ends up a failure; a null source id
        // is sent as an empty string.
        val floatData =
            floatMediaProvider.createLiveMediaItem(vastType, floatType, channelSourceId.orEmpty())
        // Channel details are only looked up when no channel id was given
        val liveDetail =
            if (channelId.isNullOrEmpty()) liveChannelSource.invoke(channelSourceId.orEmpty()) else null
        // The looked-up id wins over the given one. An empty channelId still triggers the lookup,
        // and if that returns null the id becomes "" rather than a failure; only a null channelId
        // with no details fails.
        val id =
            liveDetail?.channelId ?: channelId ?: return Result.failure(Exception("channel id is null"))
        val name = liveDetail?.name ?: channelName.orEmpty()

        // The ad is null when either the schedule or its preroll is missing.
        return Result.success(mediaItemFactory.invoke(
            LiveDataKey(id, name),
            floatData.mediaItem,
            floatData.adSchedule?.preroll?.ad,
        ))
    }

    data class LiveDataKey(val channelId: String, val channelName: String)
}
