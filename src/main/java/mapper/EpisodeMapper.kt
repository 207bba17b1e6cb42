package mapper

import app.tv.model.Episode2
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO
import format.DisplayFormatter

/** A program's episode as its episode list and episode search show it, written from those callers. */
object EpisodeMapper {
    fun toProgramEpisode(it: ProgramEpisodesDTO, formatedCreatedAt: String): Episode2 = Episode2(
        episodeId = it.episodeId,
        title = it.title,
        imageUrl = DisplayFormatter.imageUrl(it.image, "episodeImages"),
        readableDuration = it.duration?.let { seconds -> DisplayFormatter.formatDuration(seconds.toInt()) }.orEmpty(),
        viewCountText = it.viewCount?.let { count -> DisplayFormatter.formatCount(count, "بازدید") },
        publishedAgoText = formatedCreatedAt,
    )

    fun toEpisode(dto: ProgramEpisodesDTO, relativeDate: String): Episode2 = toProgramEpisode(dto, relativeDate)
}
