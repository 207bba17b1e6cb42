package net.jalvatec.data.sharemodel.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is non-null; the other fields have no defaults and must be passed explicitly.
 */
@Keep
data class AdsBanner(
    val id:Int,
    val title : String? ,
    val campaignId: Int? ,
    val scopeUid : String?,
    @b_2("nofollow")
    val noFollow: Boolean ?,
    @b_2("link_url")
    val linkUrl: String ?,
    @b_2("media_url")
    val mediaUrl : String ?,
    @b_2("click_track")
    val clickTrack: String? ,
    @b_2("impression_track")
    val impressionTrack: String?,
)
