/*
 * Single clip record where every field is nullable and defaults to null except readableDuration,
 * which defaults to an empty string.
 */
package app.tv.model

data class Clip(
    val clipId: String? = null,
    val episodeId: String? = null,
    val title: String? = null,
    val titleEn: String? = null,
    val imageUrl: String? = null,
    val readableDuration: String = "",
    val viewCountText: String? = null,
    val publishedAgoText: String? = null
)
