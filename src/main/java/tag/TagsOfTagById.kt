/*
 * Tag-feed item listing related tags; each one requires a tagId, while its name may be null.
 */
package tag

data class TagsOfTagById(
    val relatedTags: List<RelatedTag>
) : FeedItem {
    data class RelatedTag(
        val tagId: String,
        val name: String? = null
    )
}
