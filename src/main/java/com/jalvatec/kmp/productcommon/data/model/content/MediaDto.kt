/*
 * Holds the image references for one content item, decoded from JSON with kotlinx.serialization;
 * each snake_case key maps to one nullable string property, so a payload may carry any subset of
 * posters.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys decode without error, and default encoding
 * leaves null-valued fields out.
 */
@Serializable
data class MediaDto (
    @SerialName("horizontal_big_poster")
    val horizontalBigPoster: String? = null,

    @SerialName("horizontal_small_poster")
    val horizontalSmallPoster: String? = null,

    @SerialName("logo_type")
    val logoType: String? = null,

    @SerialName("main_big_poster")
    val mainBigPoster: String? = null,

    @SerialName("main_small_poster")
    val mainSmallPoster: String? = null,

    @SerialName("mobile_poster")
    val mobilePoster: String? = null,

    @SerialName("special_image_part")
    val specialImagePart: String? = null,

    @SerialName("special_poster")
    val specialPoster: String? = null,

    @SerialName("vertical_poster")
    val verticalPoster: String? = null
)
