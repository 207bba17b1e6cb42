/*
 * Holds one slider record in its serialized shape, mapping keys such as SliderID, is_tv and
 * image_path_home onto Kotlin properties through kotlinx.serialization, with the button type,
 * slider tag and informative tag decoded into their own DTO types.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, each property without a default value must appear as a key in the
 * input even when its type is nullable, so a missing expire_date fails decoding while a missing
 * description becomes null. buttonType is the only property that also rejects a null value. The
 * expiry, countdown and play time values stay raw strings and are not parsed here.
 */
@Serializable
data class SliderDTO(
    @SerialName("SliderID")
    val sliderID: String?,
    @SerialName("button_type")
    val buttonType: SliderButtonTypeDTO,
    val copyright: Boolean?,
    @SerialName("is_tv")
    val isTV: Boolean?,
    @SerialName("is_web")
    val isWeb: Boolean?,
    @SerialName("custom_button")
    val customButton: String?,
    val description: String? = null,
    @SerialName("expire_date")
    val expireDate: String?,
    @SerialName("count_down_expire_date")
    val countDownExpireDate: String?,
    @SerialName("image_path_home")
    val imagePathHome: String?,
    @SerialName("image_path_large_home")
    val imagePathLargeHome: String?,
    @SerialName("image_path_large_vod")
    val imagePathLargeVOD: String?,
    @SerialName("image_path_responsive_home")
    val imagePathResponsiveHome: String?,
    @SerialName("image_path_responsive_vod")
    val imagePathResponsiveVOD: String?,
    @SerialName("image_path_vod")
    val imagePathVOD: String?,
    @SerialName("image_path_compact_vod")
    val imagePathCompactVOD: String? = null,
    val enable: Boolean? = null,
    @SerialName("informative_tag")
    val informativeTag: SliderInformativeTagDTO? = null,
    @SerialName("is_count_down")
    val isCountdown: Boolean?,
    @SerialName("is_mobile")
    val isMobile: Boolean?,
    val link: String?,
    @SerialName("logo_1")
    val logoFirst: String?,
    @SerialName("logo_2")
    val logoSecond: String?,
    @SerialName("main_logo")
    val mainLogo: String?,
    val order: Int?,
    val title: String?,
    @SerialName("play_time")
    val playTime: String?,
    @SerialName("slider_tag")
    val sliderTag: SliderTagDTO?,
)
