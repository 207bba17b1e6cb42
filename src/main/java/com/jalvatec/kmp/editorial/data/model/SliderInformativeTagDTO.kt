/*
 * Serializable slider tag whose four nullable fields default to null when their JSON keys are
 * absent; SerialName maps SliderInformativeTagID and the snake_case keys.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SliderInformativeTagDTO(
    @SerialName("SliderInformativeTagID")
    val sliderInformativeTagID: String? = null,
    @SerialName("design_type")
    val designType: String? = null,
    @SerialName("en_title")
    val enTitle: String? = null,
    @SerialName("fa_title")
    val faTitle: String? = null,
)
