/*
 * Describes an item's artwork decoded from snake_case JSON keys, with one optional string per
 * poster or logo variant.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a key missing from the JSON still decodes, and nullable types
 * also accept explicit nulls.
 */
@Serializable
data class MediaDTO(
    @SerialName("horizontal_big_poster") val horizontalBigPoster: String? = null,
    @SerialName("horizontal_small_poster") val horizontalSmallPoster: String? = null,
    @SerialName("logo_type") val logoType: String? = null,
    @SerialName("main_big_poster") val mainBigPoster: String? = null,
    @SerialName("main_small_poster") val mainSmallPoster: String? = null,
    @SerialName("mobile_poster") val mobilePoster: String? = null,
    @SerialName("special_image_part") val specialImagePart: String? = null,
    @SerialName("special_poster") val specialPoster: String? = null,
    @SerialName("vertical_poster") val verticalPoster: String? = null,
)
