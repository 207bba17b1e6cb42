/*
 * Loads an episode by id, builds a live-event episode media object for it, and streams results
 * into the producer's channel. Missing or failed episode data is sent as a single failure.
 * Otherwise, each data source that carries a media item is sent as a successful
 * LiveEventMedia.Info. The function stays suspended while the media's flow is collected by
 * LiveEventEpisodeCollector.
 */
package co.cytadex.floatplayer.domain

import androidx.lifecycle.LifecycleOwner
import co.cytadex.player.media.Media
import co.cytadex.player.media.television.FloatMediaType
import co.cytadex.player.media.television.TelevisionController
import co.cytadex.player.models.television.Television
import kotlinx.coroutines.E_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.runBlocking
import mapper.EpisodeMapper

/**
 * Returns only after a failure is sent or media.flow finishes collecting, so the producer stays
 * open for that whole span.
 */
internal suspend fun ProducerScope<Result<LiveEventMedia>>.emitLiveEventMedia(
    makeLiveEventEpisodeMediaItemUseCaseImp: MakeLiveEventEpisodeMediaItemUseCaseImp,
    episodeId: String,
    pageName: String,
    lifecycleOwner: LifecycleOwner,
) {
    makeLiveEventEpisodeMediaItemUseCaseImp.apply {
        val episodeResult = episodeDetailUseCase.invoke(episodeId)
        // Because isFailure holds here, exceptionOrNull is non-null and the failure is always sent
        // before returning.
        if (episodeResult.isFailure) {
            episodeResult.exceptionOrNull()?.let { send(Result.failure(it)) }
            return
        }

        val episode = episodeResult.getOrNull()
        val config = configUseCase.invoke()
        // A missing config falls back to true, so ads stay forbidden unless config explicitly
        // allows them.
        val isForbiddenArchiveAds = config?.isForbiddenArchiveAds ?: true
        val title = episode?.title ?: ""
        val subTitle = episode?.program?.title ?: ""
        val duration = episode?.duration
        val tags = EpisodeMapper.getTags(episode)
        val dataSource = episode?.channel
        val descriptor = dataSource?.descriptor

        // All three values are required to build the media; if any is null, a message-less
        // Exception is sent instead.
        if (episode != null && dataSource != null && descriptor != null) {
            val named = lf.b_2("episodeMediaFactory")
            // Resolve the episode media factory from the component itself when it is one, else from the global context.
            @Suppress("UNCHECKED_CAST")
            val media = (if (this is ef.b_2) {
                (this as ef.b_2).a().a(
                    {
                        E_2.A(
                            lifecycleOwner,
                            descriptor,
                            episodeId,
                            FloatMediaType.LIVE_EVENT_EPISODE,
                            isForbiddenArchiveAds,
                            duration,
                            tags,
                        )
                    },
                    named,
                    Media::class,
                )
            } else {
                (ef.a_2.a_3.a().b as mf.b_2).b.a(
                    {
                        E_2.A(
                            lifecycleOwner,
                            descriptor,
                            episodeId,
                            FloatMediaType.LIVE_EVENT_EPISODE,
                            isForbiddenArchiveAds,
                            duration,
                            tags,
                        )
                    },
                    named,
                    Media::class,
                )
            }) as Media<Television, TelevisionController>
            // The callback is registered before collection starts, because collect suspends until
            // the flow ends and a later registration would miss its emissions. Data sources with a
            // null mediaItem are skipped.
            media.setOnReceiveDataSource { dataSource ->
                val mediaItem = dataSource.mediaItem
                if (mediaItem != null) {
                    // runBlocking bridges this non-suspending callback to the suspending send,
                    // blocking the callback's thread until the channel accepts the element.
                    runBlocking {
                        send(
                            element = Result.success(
                                value = LiveEventMedia.Info(
                                    id = episodeId,
                                    mediaItem = mediaItem,
                                    media = media,
                                    title = title,
                                    subTitle = subTitle,
                                    link = episodeId,
                                    episode = episode,
                                    pageName = pageName,
                                ),
                            ),
                        )
                    }
                }
            }
            // The collector receives both this use case and the producer scope, so it can send
            // further results into the same channel.
            media.flow.collect(
                collector = LiveEventEpisodeCollector(
                    makeLiveEventEpisodeMediaItemUseCaseImp = this@apply,
                    flowCollector = this@emitLiveEventMedia,
                ),
            )
        } else {
            send(Result.failure(Exception()))
        }
    }
}
