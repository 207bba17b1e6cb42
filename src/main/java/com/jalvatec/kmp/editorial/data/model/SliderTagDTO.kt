package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire names are matched exactly, so "exclusive" and "JALVATEC_exclusive" are different tags.
 */
@Serializable
enum class SliderTagDTO() {
    @SerialName("JALVATEC_pardis")
    JALVATEC_PARDIS,

    @SerialName("exclusive")
    EXCLUSIVE,

    @SerialName("JALVATEC_exclusive")
    JALVATEC_EXCLUSIVE,

    @SerialName("none")
    NONE;
}
