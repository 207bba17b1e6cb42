/*
 * Describes one banner decoded from JSON with kotlinx.serialization, where @SerialName maps keys
 * such as "image_path" and "BannerID" onto properties.
 */
package com.jalvatec.kmp.productkids.domain.model

import com.jalvatec.kmp.editorial.data.model.EventTypeDTO as EventType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    @SerialName("BannerID")
    val bannerID: String? = null,
    @SerialName("image_path")
    val imagePath: String,
    val link: String? = null,
    val order: Int  = 0,
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("play_time")
    val playTime: String? = null,
    val playTimeConverted: String? = null,
    val playTimeConvertedPersianDateTime: String? = null,
    @SerialName("expire_date")
    val expireDate: String? = null,
    val expireDateConverted: String? = null,
    @SerialName("start_date")
    val startDate: String? = null,
    val startDateConverted: String? = null,
    @SerialName("is_live")
    var isLive: Boolean? = null,
    @SerialName("is_new")
    var isNew: Boolean? = null,
    @SerialName("is_exclusive")
    var isExclusive: Boolean? = null,
    @SerialName("is_collection")
    var isCollection: Boolean? = null,
    @SerialName("event_type")
    var eventType: EventType? = null,
    var visible: Boolean = true
)
