/*
 * Tag-feed item listing related programs, each with an optional id, image, title and view count.
 */
package tag

data class ProgramOfTagById(
    val relatedPrograms: List<RelatedProgram>
) : FeedItem {
    data class RelatedProgram(
        val programId: String? = null,
        val image: String? = null,
        val title: String? = null,
        val viewCount: Int? = null
    )
}
