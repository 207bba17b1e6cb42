/*
 * Turns an episode lookup into a stream of results, each holding a playable archive item. The
 * repository flow feeds invoke. On success, invoke builds a player media object through Koin,
 * registers a data-source callback on it and then collects its state flow. The callback wraps the
 * delivered media item with the episode's titles, timestamp and channel details, then emits it to
 * the same downstream collector. Repository errors, and episodes with no channel descriptor,
 * become failure results.
 */
package co.cytadex.floatplayer.domain

import androidx.lifecycle.LifecycleOwner

import co.cytadex.player.media.Media
import co.cytadex.player.media.ReceiverDataSource
import co.cytadex.player.media.television.FloatMediaType
import co.cytadex.player.media.television.TelevisionController
import co.cytadex.player.models.television.Television

import config.ConfigRepository

import episode.EpisodeRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking

import net.jalvatec.data.sharemodel.Episode

import network.ApiResponse

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class MakeArchiveMediaItemUseCaseImp(
    private val repository: EpisodeRepository,
    private val configSource: ConfigRepository,
) : MakeArchiveMediaItemUseCase, KoinComponent {

    override suspend operator fun invoke(
        episodeId: String,
        timeStamp: Long,
        channelDescriptor: String,
        channelName: String,
        lifecycleOwner: LifecycleOwner,
    ): Flow<Result<ArchiveMediaItem>> {
        // transformLatest cancels the block still running for the previous repository value,
        // including its suspended state collection, as soon as a new value arrives.
        return repository.getEpisode(episodeId).transformLatest {
            when (it) {
                is ApiResponse.Error -> {
                    emit(Result.failure(Exception(it.message)))
                }

                is ApiResponse.Success -> {
                    // A missing config or a null flag counts as ads forbidden, so a null config
                    // yields true.
                    val isForbiddenArchiveAds = configSource.getConfig()?.isForbiddenArchiveAds ?: true
                    // Missing titles become empty strings rather than failing the lookup.
                    val title = it.data?.title ?: ""
                    val subTitle = it.data?.program?.title ?: ""
                    // The factory needs the episode's channel descriptor. When the data, its
                    // channel or the descriptor is null, a failure with no message is emitted
                    // instead.
                    it.data?.channel?.descriptor?.let { descriptor ->
                        get<Media<Television, TelevisionController>>(
                            qualifier = named("episodeMediaFactory"),
                            parameters = {
                                parametersOf(
                                    lifecycleOwner,
                                    descriptor,
                                    episodeId,
                                    FloatMediaType.ARCHIVE,
                                    isForbiddenArchiveAds
                                )
                            }).apply {
                            // The callback must be registered before collecting, because collect
                            // suspends this block and no later statement runs until it ends.
                            setOnReceiveDataSource(
                                episodeId,
                                this,
                                title,
                                subTitle,
                                timeStamp,
                                channelDescriptor,
                                channelName,
                                it.data
                            )
                            // This call keeps the block suspended while the state flow is
                            // collected, and ArchiveCollector gets both this use case and the
                            // transform's collector.
                            stateFlow.collect(
                                ArchiveCollector(
                                    this@MakeArchiveMediaItemUseCaseImp, this@transformLatest
                                )
                            )

                        }
                    } ?: emit(Result.failure(Exception()))
                }
            }
        }
    }

    // Emits the archive item once the player delivers a media item for the episode.
    private fun FlowCollector<Result<ArchiveMediaItem>>.setOnReceiveDataSource(
        episodeId: String,
        twMedia: Media<Television, TelevisionController>,
        title: String,
        subTitle: String,
        timeStamp: Long,
        channelDescriptor: String,
        channelName: String,
        episode: Episode?,
    ) {
        twMedia.onReceiveDataSource { receiveDataSource: ReceiverDataSource ->
            val media = receiveDataSource.mediaItem
            // A data source without a media item emits nothing.
            media?.let { mediaItem ->
                val flotMedia =
                    ArchiveMediaItem.Data(
                        id = episodeId,
                        mediaItem = mediaItem,
                        media = twMedia,
                        title = title,
                        subTitle = subTitle,
                        descriptor = episodeId,
                        timeStamp = timeStamp,
                        channelDescriptor = channelDescriptor,
                        channelName = channelName,
                        data = episode
                    )
                // runBlocking lets the suspending emit run inside the callback, blocking the
                // callback's thread until the downstream collector accepts the value.
                runBlocking {
                    emit(Result.success(flotMedia))
                }
            }
        }
    }
}
