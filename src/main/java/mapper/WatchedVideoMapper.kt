package mapper

import app.myvideos.model.WatchedVideos
import com.jalvatec.kmp.myvideos.data.model.WatchedVideosDTO

object WatchedVideoMapper {
    /**
     * A remote watched item as a row of the watched list: duration and position are minutes; the list gives
     * no poster or age limit.
     */
    fun toWatchedVideo(dto: WatchedVideosDTO): WatchedVideos = WatchedVideos(
        contentId = dto.contentId,
        title = dto.title,
        poster = "",
        duration = dto.duration.toString(),
        remainingTime = dto.minute.toString(),
        seasonEpisode = if (dto.episode > 0) "فصل ${dto.season} - قسمت ${dto.episode}" else null,
        progress = if (dto.duration > 0) (dto.minute.toFloat() / dto.duration).coerceIn(0f, 1f) else 0f,
        cardEventData = null,
        ageLimit = null
    )
}
