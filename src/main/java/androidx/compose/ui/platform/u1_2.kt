package androidx.compose.ui.platform

import channel.ChannelMapper
import co.cytadex.general.tools.formatCountWithDefault
import co.cytadex.general.tools.formatDuration
import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.channel.program.domain.model.Program
import com.jalvatec.kmp.channel.tag.domain.model.TagDomain
import java.net.URLEncoder

/**
 * Merged helper class; here the query-string piece the search repository calls and the archive
 * episode mapping the channel use cases call.
 */
class u1_2 {
    companion object {
        /**
         * One "key=value&" pair for the search query string, a pair per element for a list, and
         * nothing for a null or empty value.
         */
        @JvmStatic
        fun queryParam(value: Any?, key: String): String = when (value) {
            null -> ""
            is List<*> -> value.joinToString("") { queryParam(it, key) }
            else -> value.toString().takeIf { it.isNotEmpty() }
                ?.let { "$key=${URLEncoder.encode(it, "UTF-8")}&" }
                .orEmpty()
        }
    
        /**
         * An archive episode as the screens show it: its channel, programme and tags mapped alongside,
         * its length (formatDuration, empty for none), its picture's and view count's texts as the day list shows them, and how long ago it aired as given.
         */
        @JvmStatic
        fun toEpisode(dto: EpisodeDTO, startedAtAgoText: String): Episode = Episode(
            episodeId = dto.episodeId, alias = dto.alias, title = dto.title, isClip = dto.isClip,
            duration = dto.duration, episodeToken = dto.episodeToken, enable = dto.enable,
            episodeFile = dto.episodeFile, viewCount = dto.viewCount, downloadCount = dto.downloadCount,
            startedAt = dto.startedAt, downloadable = dto.downloadable, image = dto.image,
            isPlaying = dto.isPlaying, isLoading = dto.isLoading, descriptor = dto.descriptor, clock = dto.clock,
            tags = dto.tags?.map { TagDomain(it.id, it.name) },
            channel = dto.channel?.let { ChannelMapper.toChannel(it, 0, 0, false, 0, 0) },
            program = dto.program?.let {
                Program(id = it.id, programId = it.programId, title = it.title, tags = it.tags?.map { tag -> TagDomain(tag.id, tag.name) },
                    isSingleton = it.isSingleton, image = it.image, background = it.background, viewCount = it.viewCount)
            },
            readableDuration = dto.duration?.formatDuration().orEmpty(),
            imageUrl = format.DisplayFormatter.folderImageUrl(dto.image, "episodeImages"),
            viewCountText = dto.viewCount?.let { formatCountWithDefault(it, null) },
            programTitle = dto.program?.title,
            startedAtAgoText = startedAtAgoText,
        )
    }
}
