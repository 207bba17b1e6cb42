/*
 * Episode with its loaded clips plus paging state; clipsPage starts at 1 and both flags start
 * false.
 */
package app.tv.model

data class EpisodeClips(
    val episodeId: String? = null,
    val title: String? = null,
    val titleEn: String? = null,
    val imageUrl: String? = null,
    val clips: List<Clip> = emptyList(),
    val clipsPage: Int = 1,
    val hasMoreClips: Boolean = false,
    val isLoadingMoreClips: Boolean = false
)
