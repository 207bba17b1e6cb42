package app.myvideos.model

import com.jalvatec.kmp.myvideos.domain.model.UGCStatusType

/**
 * Represents a user-generated content (UGC) item.
 *
 * @property id Unique identifier of the UGC item. Nullable.
 * @property videoId Unique identifier of the video associated with the UGC. Nullable.
 * @property title Title of the UGC item. Nullable.
 * @property createdAt Creation date of the UGC item, as a string. Nullable.
 * @property duration Duration of the UGC video. Nullable.
 * @property viewCount Number of times the UGC video has been viewed. Nullable.
 * @property status Status of the UGC item, represented by an integer code. Nullable.
 * @property statusTitle Human-readable title for the UGC item's status. Nullable.
 * @property thumbnail URL of the UGC video's thumbnail. Nullable.
 * @property suid Unique system-specific identifier associated with the UGC. Nullable.
 * @property reviewerResponse Response of the reviewer. Nullable.
 * @property tags List of tags associated with the UGC item. Nullable.
 * @property campaignLogo URL of the campaign's logo associated with the UGC, if any. Nullable.
 * @property ugcStatusType The categorized status type of the UGC, of type [UGCStatusType]. Nullable.
 * @property isClickable Indicates whether this UGC item should be treated as clickable.
 */
data class UserUgc(
    val campaignLogo: String?,
    val createdAt: String?,
    val duration: Int?,
    val title: String?,
    val id: String?,
    val reviewerResponse: String?,
    val status: Int?,
    val suid: String?,
    val tags: List<String>?,
    val thumbnail: String?,
    val videoId: String?,
    val viewCount: Int?,
    val statusTitle: String?,
    val ugcStatusType: UGCStatusType?,
    val isClickable: Boolean
)
