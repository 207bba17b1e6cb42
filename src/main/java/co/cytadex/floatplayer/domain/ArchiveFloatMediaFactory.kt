/*
 * Builds a PlayerMedia for the float player from an episode lookup. createFloatMedia fetches the
 * episode detail, copies its display and channel fields into EpisodeData, and asks the
 * TelevisionPlayController for the media item and ad schedule. It then passes these to a
 * caller-supplied factory that picks the PlayerMedia subtype. The three public methods differ only
 * in VastType, FloatMediaType, whether requestInfo is a source URL or an episode id, and which
 * factory is used.
 */
package co.cytadex.floatplayer.domain

import android.content.Context
import co.cytadex.general.utils.VastType
import co.cytadex.player.PlayerMedia
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.controller.television.TelevisionPlayController
import co.cytadex.player.vastparser.TWVideoAd
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import net.jalvatec.R
import androidx.media3.common.MediaItem

class ArchiveFloatMediaFactory(
    private val episodeUseCase: GetEpisodeDetailUseCase,
    private val floatMediaController: TelevisionPlayController,
    private val context: Context
) {
    /**
     * Episode fields with nulls already replaced by defaults, plus the full Episode for factories
     * that need it.
     */
    data class EpisodeData(
        val title: String,
        val subtitle: String,
        val duration: Int,
        val tags: List<String>,
        val channelDescriptor: String,
        val channelName: String,
        val episode: Episode
    )

    /**
     * The same requestInfo string is passed both to the episode lookup and to
     * createArchiveMediaItem.
     */
    suspend fun createFloatMedia(
        vastType: VastType,
        floatMediaType: FloatMediaType,
        requestInfo: String,
        mediaFactory: (EpisodeData, MediaItem, TWVideoAd?) -> PlayerMedia
    ): Result<PlayerMedia> {
        /**
         * Any error that is not a JalvatecException is rewrapped as one with code 0 and its
         * message, or an empty message if null. Callers therefore see one exception type.
         */
        val episode = episodeUseCase.getEpisodeDetail(requestInfo).getOrElse {
            return when (it) {
                is JalvatecException -> Result.failure(it)
                else -> Result.failure(JalvatecException(it.message.orEmpty(), 0))
            }
        }

        /**
         * A missing channel ends here with a plain Exception carrying a localized message, before
         * any media item is built; otherwise the pair holds the descriptor, then the name.
         */
        val channelDescriptor = (episode.channel ?: return Result.failure(Exception(context.getString(R.string.channel_descriptor_null_error_message)))).let {
            it.descriptor to it.name
        }

        /**
         * For example, an episode with no duration and no program gets duration 0 and an empty
         * subtitle.
         */
        val episodeData = EpisodeData(
            title = episode.title.orEmpty(),
            subtitle = episode.program?.title.orEmpty(),
            duration = episode.duration ?: 0,
            // the episode's tag ids, then its programme's (duplicates kept)
            tags = (episode.tags.orEmpty() + episode.program?.tags.orEmpty()).map { it.id },
            channelDescriptor = channelDescriptor.first,
            channelName = channelDescriptor.second,
            episode = episode
        )

        val result = floatMediaController.createArchiveMediaItem(
            vastType,
            floatMediaType,
            requestInfo,
            episodeData.channelDescriptor,
            episodeData.duration,
            episodeData.tags
        )

        /**
         * Only the preroll ad reaches the factory; it is null when the schedule, its preroll or
         * its ad is absent.
         */
        val finalResult = mediaFactory(
            episodeData,
            result.mediaItem,
            result.adSchedule?.preroll?.ad
        )

        return Result.success(finalResult)
    }

    /**
     * The source URL is both the lookup key and, through SourceUrlMediaItemFactory, the media and
     * episode id; position becomes the timestamp.
     */
    suspend fun getArchiveFloatMedia(sourceUrl: String, position: Long): Result<PlayerMedia> =
        createFloatMedia(
            vastType = VastType.ARCHIVE,
            floatMediaType = FloatMediaType.ARCHIVE,
            requestInfo = sourceUrl,
            mediaFactory = SourceUrlMediaItemFactory(sourceUrl, position)
        )

    suspend fun getEpisodeFloatMedia(episodeId: String): Result<PlayerMedia> =
        createFloatMedia(
            vastType = VastType.ARCHIVE,
            floatMediaType = FloatMediaType.EPISODE,
            requestInfo = episodeId,
            mediaFactory = { episode, mediaItem, adInfo ->
                PlayerMedia.EpisodeMedia(episodeId, mediaItem, episode.title, episode.subtitle, adInfo, episodeId, episode.episode)
            }
        )

    /**
     * Uses the event-archive ad type, and the given channelDescriptor, not the fetched one,
     * becomes the page name.
     */
    suspend fun getLiveEventEpisodeFloatMedia(
        episodeId: String,
        channelDescriptor: String
    ): Result<PlayerMedia> =
        createFloatMedia(
            vastType = VastType.EVENT_ARCHIVE,
            floatMediaType = FloatMediaType.EPISODE,
            requestInfo = episodeId,
            mediaFactory = FloatMediaLambda(episodeId, channelDescriptor)
        )
}
