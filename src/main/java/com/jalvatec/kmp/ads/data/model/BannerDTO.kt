/*
 * Serializable banner ad with image and call-to-action links plus tracking URL lists.
 */
package com.jalvatec.kmp.ads.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BannerDTO(
    val bannerUrl: String?,
    val callToActionUrl: String?,
    val impressionUrls: List<String>?,
    val clickUrls: List<String>?,
)
