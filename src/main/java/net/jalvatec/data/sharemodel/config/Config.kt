package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Omitted ad flags default to true; the list and survey default to null.
 */
@Keep
data class Config(
    @b_2("forbidden_ad_channels")
    val forbiddenAdChannels: List<ForbiddenAdChannel>? = null,
    val survey: Survey? = null,
    @b_2("is_forbidden_vod_ads")
    val isForbiddenVODAds: Boolean? = true,
    @b_2("is_forbidden_archive_ads")
    val isForbiddenArchiveAds: Boolean? = true
)
