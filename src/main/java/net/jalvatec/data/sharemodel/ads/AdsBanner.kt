/*
 * Describes one ad banner: its title, campaign, target link, media URL and tracking URLs.
 */
package net.jalvatec.data.sharemodel.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
/**
 * Only id is non-nullable. The annotated fields map snake_case keys such as link_url.
 */
@Keep
data class AdsBanner(
    val id:Int,
    val title : String? ,
    val campaignId: Int? ,
    val scopeUid : String?,
    @SerializedName("nofollow")
    val noFollow: Boolean ?,
    @SerializedName("link_url")
    val linkUrl: String ?,
    @SerializedName("media_url")
    val mediaUrl : String ?,
    @SerializedName("click_track")
    val clickTrack: String? ,
    @SerializedName("impression_track")
    val impressionTrack: String?,
)
