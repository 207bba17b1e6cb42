/*
 * Describes one banner ad as a serializable record; its nofollow, link, media and tracking fields
 * are read from snake_case JSON keys.
 */
package com.jalvatec.kmp.ads.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is non-nullable, so every other field may arrive as null.
 */
@Serializable
public data class AdsBanner(
    public val id: Int,
    public val title: String?,
    public val campaignId: Int?,
    public val scopeUid: String?,
    @SerialName("nofollow")
    public val noFollow: Boolean?,

    @SerialName("link_url")
    public val linkUrl: String?,
    @SerialName("media_url")
    public val mediaUrl: String?,
    @SerialName("click_track")
    public val clickTrack: String?,
    @SerialName("impression_track")
    public val impressionTrack: String?
)
