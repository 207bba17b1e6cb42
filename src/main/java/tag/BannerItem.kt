package tag

/**
 * The tag page's ad banner, shown above the tag's episodes.
 */
data class BannerItem(val tagId: String) : FeedItem
