/*
 * Carries a set of poster and image strings decoded by kotlinx.serialization, with each Kotlin
 * property bound to a snake_case JSON key through @SerialName.
 */
package com.jalvatec.kmp.favorite.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key absent from the input decodes to null
 * instead of raising a missing-field error, and renaming a property leaves its wire key unchanged.
 */
@Serializable
data class MediaDto(
    @SerialName("horizontal_big_poster") val horizontalBigPoster: String? = null,
    @SerialName("horizontal_small_poster") val horizontalSmallPoster: String? = null,
    @SerialName("logo_type") val logoType: String? = null,
    @SerialName("main_big_poster") val mainBigPoster: String? = null,
    @SerialName("main_small_poster") val mainSmallPoster: String? = null,
    @SerialName("mobile_poster") val mobilePoster: String? = null,
    @SerialName("special_image_part") val specialImagePart: String? = null,
    @SerialName("special_poster") val specialPoster: String? = null,
    @SerialName("vertical_poster") val verticalPoster: String? = null
)
