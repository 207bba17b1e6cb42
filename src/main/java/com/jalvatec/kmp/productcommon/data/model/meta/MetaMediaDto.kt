/*
 * Holds poster strings decoded with kotlinx.serialization from snake_case JSON keys.
 */
package com.jalvatec.kmp.productcommon.data.model.meta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to null.
 */
@Serializable
data class MetaMediaDto(
    @SerialName("horizontal_small_poster")
    val horizontalSmallPoster: String? = null,
    @SerialName("vertical_poster")
    val verticalPoster: String? = null
)
