package co.cytadex.floatplayer.domain

import co.cytadex.general.utils.VastType
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.controller.television.TelevisionPlayController
import co.cytadex.player.vastparser.VastAd
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelDetailsUseCase
import r3.r_2

class MakeLiveMediaItem(
    private val liveChannelSource: GetChannelDetailsUseCase,
    private val floatMediaProvider: TelevisionPlayController,
) {


    suspend fun getLiveFloatMedia(
        channelId: String?,
        sourceId: String?,
        channelName: String?,
        channel: Channel?,
    ): Result<Any> {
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
    ): Result<Any> {
        return createFloatMedia(
            vastType = VastType.LIVE_EVENT,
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
        mediaItemFactory: (LiveData, r_2, VastAd?) -> Result<Any>,
    ): Result<Any> {
        // Built before the id check, so the media item is created even when this call then fails.
        val floatData =
            floatMediaProvider.createLiveMediaItem(vastType, floatType, channelSourceId)
        // Channel details are only looked up when no channel id was given
        val liveDetail =
            if (channelId.isNullOrEmpty()) liveChannelSource.invoke(channelSourceId) else null
        // A looked-up id wins over the given one. An empty channelId the lookup can't replace is
        // kept as is; only null on both sides fails, before the factory runs.
        val id =
            liveDetail?.channelId ?: channelId ?: return Result.failure(Exception("channel id is null"))
        val name = liveDetail?.name ?: channelName.orEmpty()

        return mediaItemFactory.invoke(
            LiveData(id, name),
            floatData.mediaItem,
            floatData.adSchedule?.preroll?.ad,
        )
    }

    data class LiveData(val channelId: String, val channelName: String)
}
