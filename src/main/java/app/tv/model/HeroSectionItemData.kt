/*
 * Display data for one hero-section item: title and contentDescription are required strings,
 * hasEpisode and isFollowed are required flags, and the rest are nullable without defaults, so all
 * eighteen arguments must be given.
 */
package app.tv.model

data class HeroSectionItemData(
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
    val hasEpisode: Boolean,

    val isFollowed: Boolean,
    val watchButtonLabel: String?,
    val followButtonLabel: String?,
    val contentDescription: String
)
