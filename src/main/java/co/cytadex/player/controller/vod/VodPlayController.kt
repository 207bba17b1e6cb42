/*
 * Turns a video-on-demand id into a playable media item with its ad setup, and publishes the
 * outcome on a shared flow. createMediaItem calls getStream, which runs the stream use case on the
 * IO dispatcher, and stops with an Error event if that fails. Otherwise it asks the ads provider,
 * also on IO, for an ad source and emits a Success built from the stream's first source.
 */
package co.cytadex.player.controller.vod

import co.cytadex.general.utils.VastType
import co.cytadex.player.ads.AdsProvider
import co.cytadex.player.ads.AdsSource
import co.cytadex.player.exception.PlayerException
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.aparatchi.data.model.Stream
import com.jalvatec.kmp.player_business.aparatchi.domain.usecase.GetStreamUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import mediaitem.MediaItemFactory
import mediaitem.createVodMediaItem

class VodPlayController(
    private val streamUseCase: GetStreamUseCase,
    private val adProvider: AdsProvider
) : MediaItemFactory() {

    /**
     * A replay of 1 keeps the latest result, so a collector that subscribes after createMediaItem
     * has finished still receives it.
     */
    private val _eventFlow = MutableSharedFlow<VodStreamResult>(replay = 1)
    val events: MutableSharedFlow<VodStreamResult> = _eventFlow

    suspend fun createMediaItem(
        vastType: VastType,
        id: String,
        vastAdTagUrl: String?,
        apiKey: String?,
        assetDuration: Int?,
        bannerIds: List<String>?
    ) {
        // getStream takes a non-null tag, so a missing ad tag URL is passed on as an empty string.
        val vastTag = vastAdTagUrl ?: ""

        val streamResult = getStream(id, vastTag, apiKey)
        val error = streamResult.exceptionOrNull()
        if (error != null) {
            // Any other throwable is wrapped with its message, or an empty one if it has none, and
            // code 0, so that errorMessage can be read the same way in both cases.
            val exception = if (error is JalvatecException) error else JalvatecException(error.message ?: "", 0)
            _eventFlow.tryEmit(VodStreamResult.Error(PlayerException(exception.errorMessage, false)))
            return
        }
        val stream = streamResult.getOrNull()!!

        // The duration arrives in minutes and is converted to seconds for the ads provider, so 45
        // becomes 2700, while null stays null.
        val assetDurationSeconds = assetDuration?.times(60)
        val adsSource = withContext(Dispatchers.IO) {
            adProvider.provideAdUrl(
                contentType = vastType,
                duration = assetDurationSeconds,
                liveVmapTags = bannerIds
            )
        }

        // Only UrlAds attaches an ad URL to the media item; CustomAds passes its schedule along in
        // Success instead, and a null source means the item plays without ads.
        when (adsSource) {
            is AdsSource.UrlAds -> {
                val mediaItem = createVodMediaItem(stream.source.first().src, adsSource.adUrl)
                _eventFlow.tryEmit(VodStreamResult.Success(mediaItem, stream.isArchive, adSchedule = null))
            }
            is AdsSource.CustomAds -> {
                val mediaItem = createVodMediaItem(stream.source.first().src)
                _eventFlow.tryEmit(VodStreamResult.Success(mediaItem, stream.isArchive, adSchedule = adsSource.adSchedule))
            }
            null -> {
                val mediaItem = createVodMediaItem(stream.source.first().src)
                _eventFlow.tryEmit(VodStreamResult.Success(mediaItem, stream.isArchive, adSchedule = null))
            }
        }
    }

    suspend fun getStream(
        mediaId: String,
        vastAdTagUrl: String,
        apiKey: String?
    ): Result<Stream> {
        return withContext(Dispatchers.IO) {
            streamUseCase(
                mediaId,
                vastAdTagUrl,
                apiKey
            )
        }
    }
}
