package related

/** One item of a product page's related row: its content id, title and posters (GetRelatedUseCaseImpl). */
data class RelatedItem(
    val id: String,
    val title: String,
    val poster: String,
    val miniThumbnailId: String,
    val miniThumbnailUrl: String,
)
