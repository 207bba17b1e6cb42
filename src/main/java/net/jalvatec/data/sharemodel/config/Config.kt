/*
 * Gson model of remote app settings: channels barred from ads, an optional survey, and flags that
 * bar VOD and archive ads.
 */
package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class Config(
    @SerializedName("forbidden_ad_channels")
    val forbiddenAdChannels: List<ForbiddenAdChannel>? = null,
    val survey: Survey? = null,
    @SerializedName("is_forbidden_vod_ads")
    val isForbiddenVODAds: Boolean? = true,
    @SerializedName("is_forbidden_archive_ads")
    val isForbiddenArchiveAds: Boolean? = true
)
