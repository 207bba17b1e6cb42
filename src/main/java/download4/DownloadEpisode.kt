/*
 * Holds an episode's id, titles, image, duration and files; every field defaults to null.
 */
package download4

import com.jalvatec.kmp.channel.episode.data.model.EpisodeFile

data class DownloadEpisode(
    val episodeId: String? = null,
    val title: String? = null,
    val programTitle: String? = null,
    val image: String? = null,
    val duration: Int? = null,
    val episodeFile: List<EpisodeFile?>? = null
)
