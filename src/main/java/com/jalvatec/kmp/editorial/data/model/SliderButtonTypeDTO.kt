/*
 * Enum of slider button types, each decoded from the lowercase JSON string given by its
 * SerialName.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SliderButtonTypeDTO {
    @SerialName("live")
    LIVE,

    @SerialName("custom")
    CUSTOM,

    /**
     * The JSON value is singular show_detail, while the constant is SHOW_DETAILS.
     */
    @SerialName("show_detail")
    SHOW_DETAILS,

    @SerialName("episode")
    EPISODE,
}
