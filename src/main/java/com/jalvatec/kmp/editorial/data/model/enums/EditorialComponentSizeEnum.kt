/*
 * Component sizes decoded from the lowercase strings normal and large via SerialName.
 */
package com.jalvatec.kmp.editorial.data.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EditorialComponentSizeEnum {
    @SerialName("normal")
    NORMAL,

    @SerialName("large")
    LARGE;
}
