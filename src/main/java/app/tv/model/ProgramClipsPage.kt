/*
 * Holds one page of episode clips; the defaults describe an empty final page.
 */
package app.tv.model

data class ProgramClipsPage(
    val episodeClips: List<EpisodeClips> = emptyList(),
    val hasMore: Boolean = false
)
