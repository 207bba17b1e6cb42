/*
 * Plain data holder for a short video with its tags; data-class equality compares every field, and
 * likeCount and liked default to zero and false when omitted.
 */
package shortvideo.model

data class ShortVideo(
    val id: String,
    val episodeId: String,
    val episodeToken: String,
    val title: String,
    val programName: String,
    val programId: String,
    val programImageUrl: String,
    val createdAtReadable: String,
    val posterUrl: String?,
    val playbackUrl: String,
    val durationSec: Int,
    val viewCount: Long?,
    val tags: ArrayList<ShortVideoTag>,
    val likeCount: Long = 0L,
    val liked: Boolean = false,
    val isPlayable: Boolean,
    val downloadableForUser: Boolean,
    val episodeFiles: ArrayList<Any>
)
