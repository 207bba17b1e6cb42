package app.herosection

/**
 * Data for a Hero Section item.
 */
internal data class HeroSectionItemData(
    val bannerImageUrl: String?,
    val title: String,
    val avatarImageUrl: String?,
    val bannerPlaceholderResId: Int?,
    val episodeTime: String?,
    val broadcastTime: String?,
    val channel: String?,
    val rank: String?,
    val rankChange: String?,
    val genre: String?,
    val viewCount: String?,
    val likePercent: String?,
    val description: String?,
    val followButtonLabel: String?,
    val watchButtonLabel: String?,
    val contentDescription: String,
    val genreTags: List<HeroSectionTag>,
)
