/*
 * Turns an episode lookup into a flow of playable media results for a floating player. An error
 * response becomes a failure. A successful one resolves a television media object from Koin, built
 * from the episode's channel descriptor, its id and an ads flag from config. That media object
 * reports data sources through a callback, which emits a success wrapping the media item and
 * episode details.
 */
package co.cytadex.floatplayer.domain

import androidx.lifecycle.LifecycleOwner
import appconfig.ConfigRepository
import co.cytadex.player.media.Media
import co.cytadex.player.media.television.FloatMediaType
import co.cytadex.player.media.television.TelevisionController
import co.cytadex.player.models.television.Television
import episode.EpisodeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking
import network.ApiResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

class MakeEpisodeMediaItemUseCaseImp(
    private val episodeRepository: EpisodeRepository,
    private val configRepository: ConfigRepository
) : MakeEpisodeMediaItemUseCase, KoinComponent {
    /**
     * Because transformLatest is used, a newer episode response cancels the block still running
     * for the older one, along with its media collection.
     */
    override suspend fun invoke(
        episodeId: String,
        lifecycleOwner: LifecycleOwner
    ): Flow<Result<MakeEpisodeMediaItemUseCase.Output>> =
        episodeRepository.getEpisode(episodeId).transformLatest {
            when (it) {
                is ApiResponse.Error -> emit(Result.failure(Exception(it.message)))

                is ApiResponse.Success -> {
                    val config = configRepository.getConfig()
                    // When no config is available the ads flag defaults to true.
                    val isForbiddenArchiveAds = config?.isForbiddenArchiveAds ?: true
                    val episode = it.data
                    val title = episode?.title ?: ""
                    val episodeTitle = episode?.program?.title ?: ""
                    // Without a channel descriptor no media can be requested, so this response
                    // ends as a failure.
                    val descriptor = episode?.channel?.descriptor ?: run {
                        emit(Result.failure(Exception("")))
                        return@transformLatest
                    }
                    val media =
                        get<Media<Television, TelevisionController>>(
                            qualifier = StringQualifier("episodeMediaFactory")
                        ) {
                            // These values are passed by position to the factory registered under
                            // the "episodeMediaFactory" qualifier.
                            parametersOf(
                                lifecycleOwner,
                                descriptor,
                                episodeId,
                                FloatMediaType.EPISODE,
                                isForbiddenArchiveAds
                            )
                        }
                    media.setOnReceiveDataSource { receiveDataSource ->
                        val mediaItem = receiveDataSource.mediaItem ?: return@setOnReceiveDataSource
                        // The episode's own title fills channelTitle and its program's title fills
                        // programTitle, while episodeId serves as both mediaUid and programId.
                        val output = MakeEpisodeMediaItemUseCase.Output.FloatMedia(
                            mediaUid = episodeId,
                            mediaItem = mediaItem,
                            media = media,
                            channelTitle = title,
                            programTitle = episodeTitle,
                            programId = episodeId,
                            program = episode
                        )
                        // The callback is not suspending, so the emit blocks until delivered.
                        runBlocking {
                            this@transformLatest.emit(Result.success(output))
                        }
                    }
                    // This collect keeps the block suspended for as long as the media flow runs,
                    // so the callback above can still emit into it.
                    media.mediaFlow().collect(
                        MediaCollector(this@MakeEpisodeMediaItemUseCaseImp, this)
                    )
                }
            }
        }
}
