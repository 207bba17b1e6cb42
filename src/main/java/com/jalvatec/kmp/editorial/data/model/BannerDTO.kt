/*
 * Holds one banner record for kotlinx.serialization, carrying raw string dates and times beside
 * optional LocalDateTime fields and a few display flags.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerDTO(
    @SerialName("BannerID")
    val bannerID: String? = null,
    @SerialName("image_url")
    val imagePath: String? = null,
    val link: String? = null,
    val order: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("play_time")
    val playTime: String? = null,
    val playTimeConverted: LocalDateTime? = null,
    val playTimeConvertedPersianDateTime: String? = null,
    @SerialName("expire_date")
    val expireDate: String? = null,
    val expireDateConverted: LocalDateTime? = null,
    @SerialName("start_date")
    val startDate: String? = null,
    val startDateConverted: LocalDateTime? = null,
    @SerialName("is_live")
    var isLive: Boolean? = null,
    @SerialName("is_new")
    var isNew: Boolean? = null,
    @SerialName("is_exclusive")
    var isExclusive: Boolean? = null,
    @SerialName("event_type")
    var eventType: EventTypeDTO? = null,
    var visible: Boolean = true,
)
