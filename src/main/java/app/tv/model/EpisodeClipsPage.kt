/*
 * One fetched page of clips and whether more follow, defaulting to empty and false.
 */
package app.tv.model

data class EpisodeClipsPage(
    val clips: List<Clip> = emptyList(),
    val hasMore: Boolean = false
)
