/*
 * Decodes one editorial row, with an optional ID and order around a required component.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditorialRowDTO(
    @SerialName("RowID")
    val rowID: String?,
    @SerialName("component")
    val component: RowComponentDTO,
    @SerialName("order")
    val order: Int?
)
