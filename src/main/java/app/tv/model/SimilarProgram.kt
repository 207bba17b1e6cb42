/*
 * Summarises a similar program; every field defaults to null, and the view count is kept as text.
 */
package app.tv.model

data class SimilarProgram(
    val programId: String? = null,
    val title: String? = null,
    val titleEn: String? = null,
    val imageUrl: String? = null,
    val viewCountText: String? = null,
    val channelName: String? = null
)
