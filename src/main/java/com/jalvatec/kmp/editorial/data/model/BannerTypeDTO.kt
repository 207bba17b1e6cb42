/*
 * Lists banner shapes, decoded from the lowercase JSON strings "circle", "square" and
 * "horizontal".
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*  A Banner Type DTO. */
@Serializable
enum class BannerTypeDTO {
    @SerialName("circle")
    CIRCLE,

    @SerialName("square")
    SQUARE,

    @SerialName("horizontal")
    HORIZONTAL,
}
